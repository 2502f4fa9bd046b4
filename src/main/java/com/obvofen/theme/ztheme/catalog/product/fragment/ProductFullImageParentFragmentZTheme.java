/*
 * Hosts the full-image product pager and serves as the ProductDelegateZTheme for its controller.
 * On the first view it creates the controller, registers itself and starts it; later views only
 * resume it. The bottom buttons get touch listeners from the controller, and a
 * ProductFullImageZThemeAdapter pages through the id list with that same controller. Back through
 * the delegate, updateView renames the top bar, onUpdatePriceView and onUpdateOptionView swap the
 * price and option panels, and onVisibleTopBottom toggles the bars.
 */
package com.obvofen.theme.ztheme.catalog.product.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.base.model.collection.SimiCollection;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.theme.ztheme.adapter.ProductFullImageZThemeAdapter;
import com.obvofen.theme.ztheme.catalog.product.controller.ProductFullImageParentControllerZTheme;
import com.obvofen.theme.ztheme.catalog.product.delegate.ProductDelegateZTheme;

import java.util.ArrayList;

/**
 * Pages through products by their ids, opening on the one given. The top bar shows the current
 * product's name, the bottom bar its price and the buttons Options, Add to cart, Details and Share.
 */
public class ProductFullImageParentFragmentZTheme extends SimiFragment implements ProductDelegateZTheme {
	/**
	 * Id of the product the pager opens on.
	 */
	protected String mID;
	/**
	 * Ids to page through; it is replaced by a list holding only mID when it is null or lacks mID.
	 */
	protected ArrayList<String> mListID;
	protected ProductFullImageParentControllerZTheme mController;
	protected Product mProduct;
	/**
	 * Looked up again on every onCreateView, so the delegate methods always work on the current
	 * view.
	 */
	protected View rlt_top, rlt_bottom, sv_option;
	protected LinearLayout ll_price, ll_option;

	public void setProductID(String id) {
		mID = id;
	}

	public void setListIDProduct(ArrayList<String> ids) {
		mListID = ids;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout("ztheme_product_full_image_layout"), container, false);
		rlt_top = rootView.findViewById(Rconfig.getInstance().id("rlt_top"));
		rlt_bottom = rootView.findViewById(Rconfig.getInstance().id("rlt_bottom"));
		sv_option = rootView.findViewById(Rconfig.getInstance().id("sv_option"));
		ll_price = (LinearLayout) rootView.findViewById(Rconfig.getInstance().id("ll_price"));
		ll_option = (LinearLayout) rootView.findViewById(Rconfig.getInstance().id("ll_option"));

		if (mController == null) {
			mController = new ProductFullImageParentControllerZTheme();
			mController.setProductDelegate(this);
			mController.onStart();
		} else {
			mController.onResume();
		}
		setButton("btn_option", "Options", mController.getTouchOptions());
		setButton("btn_addtocart", "Add to cart", mController.getTouchAddToCart());
		setButton("btn_detail", "Details", mController.getTouchDetails());
		setButton("btn_share", "Share", mController.getTouchShare());

		// For example, ids [A, B, C] with mID B open on page 1; with mID D or a null list the
		// pager holds only D and opens on page 0. After this step indexOf always finds mID.
		if (mListID == null || !mListID.contains(mID)) {
			mListID = new ArrayList<String>();
			mListID.add(mID);
		}
		ProductFullImageZThemeAdapter adapter = new ProductFullImageZThemeAdapter(getChildFragmentManager());
		adapter.setListID(mListID);
		adapter.setController(mController);
		ViewPager pager = (ViewPager) rootView.findViewById(Rconfig.getInstance().id("pager_product"));
		pager.setAdapter(adapter);
		pager.setCurrentItem(mListID.indexOf(mID));
		return rootView;
	}

	protected void setButton(String id, String text, View.OnTouchListener listener) {
		TextView button = (TextView) rootView.findViewById(Rconfig.getInstance().id(id));
		button.setText(Config.getInstance().getText(text));
		button.setOnTouchListener(listener);
	}

	@Override
	public void onVisibleTopBottom(boolean isVisible) {
		// Hiding the bars also hides the option panel, and showing them leaves it hidden until
		// onUpdateOptionView runs.
		int visibility = isVisible ? View.VISIBLE : View.GONE;
		rlt_top.setVisibility(visibility);
		rlt_bottom.setVisibility(visibility);
		sv_option.setVisibility(View.GONE);
	}

	@Override
	public void onUpdateOptionView(View view) {
		// Only the latest option view is kept.
		ll_option.removeAllViews();
		ll_option.addView(view);
		sv_option.setVisibility(View.VISIBLE);
	}

	@Override
	public void onUpdatePriceView(View view) {
		ll_price.removeAllViews();
		ll_price.addView(view);
	}

	@Override
	public void updateView(SimiCollection collection) {
		// An empty collection leaves the name and the option panel unchanged.
		if (!collection.getCollection().isEmpty()) {
			Product product = (Product) collection.getCollection().get(0);
			// The objects are compared by reference, so a different Product object hides the
			// options even if it has the same id.
			if (product != mProduct) {
				// the options shown belong to the product paged away from
				sv_option.setVisibility(View.GONE);
			}
			mProduct = product;
			((TextView) rootView.findViewById(Rconfig.getInstance().id("tv_name"))).setText(mProduct.getName());
		}
	}

	@Override
	public boolean isShown() {
		// The top bar's visibility stands for both bars, because onVisibleTopBottom always sets
		// them together.
		return rlt_top.getVisibility() == View.VISIBLE;
	}

	@Override
	public String[] getImage() {
		// Null until a product has arrived through updateView.
		return mProduct == null ? null : mProduct.getImages();
	}

	/**
	 * The delegate's loading callbacks do nothing on this screen.
	 */
	@Override
	public void showLoading() {
	}

	@Override
	public void dismissLoading() {
	}

	@Override
	public void showDialogLoading() {
	}

	@Override
	public void dismissDialogLoading() {
	}
}
