package com.obvofen.core.catalog.product.fragment;

import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.catalog.product.entity.Product;

/**
 * The basic information of a product; a theme shows it (event "BasicInforFragment").
 */
public class BasicInforFragment extends SimiFragment {
	protected Product mProduct;

	public Product getProduct() {
		return mProduct;
	}

	public void setProduct(Product product) {
		mProduct = product;
	}
}
