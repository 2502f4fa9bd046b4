/*
 * Shows the cart through a CartController kept across view rebuilds. An anonymous block, set as
 * the controller's delegate, copies the collection into its own list of Cart items, fills the list
 * view and writes the grand total from the reply. The adapter's delegate is the controller, so row
 * actions go back to it, and the Checkout button calls onCheckout.
 */
package com.obvofen.theme.ztheme.checkout.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.config.Constants;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.block.SimiBlock;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.base.model.collection.SimiCollection;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.checkout.controller.CartController;
import com.obvofen.core.checkout.entity.Cart;
import com.obvofen.theme.ztheme.adapter.CartListZThemeAdapter;

import java.util.ArrayList;

/**
 * The cart: its items, which can be edited, deleted and opened, the total and Checkout.
 */
public class CartZThemeFragment extends SimiFragment {
	protected CartController mController;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout("ztheme_cart_layout"), container, false);
		final ListView lv_cart = (ListView) rootView.findViewById(Rconfig.getInstance().id("lv_cart"));
		final TextView tv_total = (TextView) rootView.findViewById(Rconfig.getInstance().id("tv_total"));
		SimiBlock block = new SimiBlock(rootView, getActivity()) {
			// The list the adapter holds; drawView refills this same instance, so an adapter kept
			// from an earlier draw sees the new items.
			protected ArrayList<Cart> mCarts = new ArrayList<Cart>();

			@Override
			public void drawView(SimiCollection collection) {
				// Counted before the clear. For example, 3 rows shown and 3 items back after a
				// quantity change keep the adapter, while a delete that leaves 2 builds a new one.
				int shown = mCarts.size();
				mCarts.clear();
				for (SimiEntity entity : collection.getCollection()) {
					mCarts.add((Cart) entity);
				}
				// A quantity edited leaves the rows as they are, so the field being typed in stays.
				if (lv_cart.getAdapter() == null || shown != mCarts.size()) {
					CartListZThemeAdapter adapter = new CartListZThemeAdapter(mContext, mCarts);
					adapter.setDelegate(mController);
					lv_cart.setAdapter(adapter);
				}
				// The total is the "grand_total" string of the first object in the reply's
				// Constants.OTHER array, formatted by Config.getPrice; the reply must carry that
				// array with at least one object.
				tv_total.setText(Config.getInstance().getText("Total") + ": " + Config.getInstance().getPrice(
						collection.getJSON().optJSONArray(Constants.OTHER).optJSONObject(0).optString("grand_total")));
			}
		};
		// A rebuilt view has no adapter yet, so its first draw always creates one, even though the
		// controller is only resumed.
		if (mController == null) {
			mController = new CartController();
			mController.setDelegate(block);
			mController.onStart();
		} else {
			mController.setDelegate(block);
			mController.onResume();
		}
		Button btn_checkout = (Button) rootView.findViewById(Rconfig.getInstance().id("btn_checkout"));
		btn_checkout.setText(Config.getInstance().getText("Checkout"));
		btn_checkout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mController.onCheckout();
			}
		});
		return rootView;
	}
}
