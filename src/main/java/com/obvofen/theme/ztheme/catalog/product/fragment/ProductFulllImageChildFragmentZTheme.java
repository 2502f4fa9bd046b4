/*
 * One page of the full-image pager. Its id, the parent's controller and an adapter delegate must
 * be set before the view is built; they are handed to a child controller created on the first
 * view. That controller loads the product and draws through an anonymous block, which gives the
 * product's images and name to a ZThemeFragmentAdapterIZoom whose delegate is the parent
 * controller. A rebuilt view only swaps in a new block and resumes.
 */
package com.obvofen.theme.ztheme.catalog.product.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.block.SimiBlock;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.base.model.collection.SimiCollection;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.theme.ztheme.adapter.ProductZThemeAdapterDelegate;
import com.obvofen.theme.ztheme.adapter.ZThemeFragmentAdapterIZoom;
import com.obvofen.theme.ztheme.catalog.product.controller.ProductFullImageChildControllerZTheme;
import com.obvofen.theme.ztheme.catalog.product.controller.ProductFullImageParentControllerZTheme;

/**
 * One page of the full-image product screen: it loads its product and pages through its images.
 */
public class ProductFulllImageChildFragmentZTheme extends SimiFragment {
	protected String mID;
	protected ProductZThemeAdapterDelegate mAdapterDelegate;
	protected ProductFullImageParentControllerZTheme mParentController;
	protected ProductFullImageChildControllerZTheme mController;

	public void setProductID(String id) {
		mID = id;
	}

	public void setAdapterDelegate(ProductZThemeAdapterDelegate delegate) {
		mAdapterDelegate = delegate;
	}

	public void setController(ProductFullImageParentControllerZTheme controller) {
		mParentController = controller;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout("ztheme_product_child_layout"), container, false);
		final ViewPager pager_image = (ViewPager) rootView.findViewById(Rconfig.getInstance().id("pager_image"));
		SimiBlock block = new SimiBlock(rootView, getActivity()) {
			@Override
			public void drawView(SimiCollection collection) {
				// An empty collection, before the product has loaded, leaves the image pager as it
				// is.
				if (collection.getCollection().isEmpty()) {
					return;
				}
				Product product = (Product) collection.getCollection().get(0);
				ZThemeFragmentAdapterIZoom adapter = new ZThemeFragmentAdapterIZoom(getChildFragmentManager(),
						product.getImages(), product.getName());
				// Taps on the zoomable image pages report to the parent controller, not to this
				// page's controller.
				adapter.setDelegate(mParentController);
				pager_image.setAdapter(adapter);
			}
		};
		if (mController == null) {
			mController = new ProductFullImageChildControllerZTheme();
			// These setters run only for the first controller, so later changes to the id, the
			// parent or the delegate do not reach it.
			mController.setParentController(mParentController);
			mController.setAdapterDelegate(mAdapterDelegate);
			mController.setProductID(mID);
			mController.setDelegate(block);
			mController.onStart();
		} else {
			mController.setDelegate(block);
			mController.onResume();
		}
		return rootView;
	}

	/** The screen's bars show this page's product; before it has loaded, its load does that. */
	public void onUpdateTopBottom() {
		// Before onCreateView has run there is no controller, and the call is skipped.
		if (mController != null) {
			mController.onUpdateTopBottom();
		}
	}

	public void saveRecentViewed() {
		// Skipped as well until the first view has created the controller.
		if (mController != null) {
			mController.saveRecentViewed();
		}
	}
}
