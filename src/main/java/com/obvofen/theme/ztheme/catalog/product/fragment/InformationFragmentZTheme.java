/*
 * Shows a product's details as pages of a ViewPager. Its adapter gets the child fragment manager
 * and the product, so setProduct must be called before the view is built.
 */
package com.obvofen.theme.ztheme.catalog.product.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.theme.ztheme.adapter.TabAdapterFragmentZTheme;

/**
 * The details of a product in tabs.
 */
public class InformationFragmentZTheme extends SimiFragment {
	protected Product mProduct;

	public void setProduct(Product product) {
		mProduct = product;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout("ztheme_information_layout"), container, false);
		ViewPager pager = (ViewPager) rootView.findViewById(Rconfig.getInstance().id("pager_info"));
		// The child fragment manager is used because the tab pages are fragments nested inside
		// this one.
		pager.setAdapter(new TabAdapterFragmentZTheme(getChildFragmentManager(), mProduct));
		return rootView;
	}
}
