/*
 * Order review screen. The caller sets both addresses and an after-control value. onCreateView
 * prints the addresses, then requests the cart on "cart/get_cart". In the callback it builds each
 * row with CartListZThemeAdapter.getView into a LinearLayout, and each row opens
 * ProductOrderDetailFragment for its item. Place order sends both addresses' JSON to
 * "checkout/place_order". On success it shows the message with the new order id and, when
 * mAfterControll equals ReviewOrderFragment.AFTER_HOME, pops the whole back stack.
 */
package com.obvofen.theme.ztheme.checkout.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.config.Constants;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.checkout.entity.Cart;
import com.obvofen.core.checkout.fragment.ProductOrderDetailFragment;
import com.obvofen.core.checkout.fragment.ReviewOrderFragment;
import com.obvofen.core.checkout.model.CartModel;
import com.obvofen.theme.ztheme.adapter.CartListZThemeAdapter;

import java.util.ArrayList;

/**
 * The order about to be placed: billing and shipping address, the items of the cart (a tap shows
 * one in detail), the total and Place order.
 */
public class ReviewOrderZThemeFragment extends SimiFragment {
	/**
	 * Compared only with AFTER_HOME; any other value leaves this screen in place after the order
	 * is placed.
	 */
	protected int mAfterControll;
	/**
	 * Both addresses must be set before the view is built and before Place order, because
	 * showAddress and placeOrder read them without a null check.
	 */
	protected SimiEntity mBillingAddress;
	protected SimiEntity mShippingAddress;

	public void setAfterControll(int afterControll) {
		mAfterControll = afterControll;
	}

	public void setBilingAddress(SimiEntity address) {
		mBillingAddress = address;
	}

	public void setShippingAddress(SimiEntity address) {
		mShippingAddress = address;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout("ztheme_review_order_layout"), container, false);
		showAddress("tv_billing", "Billing Address", mBillingAddress);
		showAddress("tv_shipping", "Shipping Address", mShippingAddress);
		final LinearLayout ll_items = (LinearLayout) rootView.findViewById(Rconfig.getInstance().id("ll_items"));
		final TextView tv_total = (TextView) rootView.findViewById(Rconfig.getInstance().id("tv_total"));

		// A new cart request is made every time the view is built.
		final CartModel model = new CartModel("cart/get_cart");
		model.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String message, boolean isSuccess) {
				ArrayList<Cart> carts = new ArrayList<Cart>();
				for (SimiEntity entity : model.getCollection().getCollection()) {
					carts.add((Cart) entity);
				}
				// The adapter is used only to make row views; no ListView holds it.
				CartListZThemeAdapter adapter = new CartListZThemeAdapter(ll_items.getContext(), carts);
				for (int i = 0; i < carts.size(); i++) {
					// A final copy, so each row's click listener keeps its own item.
					final Cart cart = carts.get(i);
					View row = adapter.getView(i, null, ll_items);
					row.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ProductOrderDetailFragment fragment = new ProductOrderDetailFragment();
							fragment.setProduct(cart);
							SimiManager.getIntance().replaceFragment(fragment);
						}
					});
					ll_items.addView(row);
				}
				// Rows are built from whatever the collection holds, whatever the outcome, but the
				// total is written only on success.
				if (isSuccess) {
					tv_total.setText(Config.getInstance().getText("Total") + ": " + Config.getInstance().getPrice(
							model.getJSON().optJSONArray(Constants.OTHER).optJSONObject(0).optString("grand_total")));
				}
			}
		});
		model.request();

		TextView btn_place = (TextView) rootView.findViewById(Rconfig.getInstance().id("btn_place_order"));
		btn_place.setText(Config.getInstance().getText("Place order"));
		btn_place.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				placeOrder();
			}
		});
		return rootView;
	}

	/**
	 * Writes six lines: the title, name, street, "postcode city", country and phone, each read
	 * with getData from the entity.
	 */
	protected void showAddress(String id, String title, SimiEntity address) {
		TextView tv_address = (TextView) rootView.findViewById(Rconfig.getInstance().id(id));
		tv_address.setText(Config.getInstance().getText(title) + "\n" + address.getData("name") + "\n"
				+ address.getData("street") + "\n" + address.getData("postcode") + " " + address.getData("city")
				+ "\n" + address.getData("country") + "\n" + address.getData("phone"));
	}

	/** Sends the addresses; the server records the order from the cart and empties it. */
	protected void placeOrder() {
		final SimiModel model = new SimiModel("checkout/place_order");
		model.addParam("billing", mBillingAddress.getJSONObject());
		model.addParam("shipping", mShippingAddress.getJSONObject());
		model.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String message, boolean isSuccess) {
				if (!isSuccess) {
					SimiManager.getIntance().showToast(message);
					return;
				}
				// The order id is the "order_id" of the first entity in the reply, shown as the
				// message, then " #", then the id.
				SimiManager.getIntance().showToast(message + " #"
						+ model.getCollection().getCollection().get(0).getData("order_id"));
				if (mAfterControll == ReviewOrderFragment.AFTER_HOME) {
					// popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every entry
					// on the activity's back stack.
					SimiManager.getIntance().getCurrentActivity().getSupportFragmentManager()
							.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
		});
		model.request();
	}
}
