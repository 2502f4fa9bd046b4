package com.obvofen.core.catalog.product.fragment;

import com.obvofen.core.base.fragment.SimiFragment;

/**
 * The screen of one product; a theme puts its own in its place (event "ProductFragment").
 */
public class ProductFragment extends SimiFragment {
	protected String mProductId;

	public ProductFragment(String productId) {
		mProductId = productId;
	}

	public String getProductId() {
		return mProductId;
	}
}
