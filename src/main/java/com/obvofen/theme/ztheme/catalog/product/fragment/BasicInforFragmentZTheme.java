/*
 * Fills the theme's basic-info layout from the inherited mProduct. It sets the name text, adds a
 * price view built by ProductPriceViewDetailZTheme, which includes the prices of the chosen
 * options, and adds an in-stock or out-of-stock label passed through Config.
 */
package com.obvofen.theme.ztheme.catalog.product.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.catalog.product.fragment.BasicInforFragment;
import com.obvofen.theme.ztheme.common.ProductPriceViewDetailZTheme;

/**
 * A product's name, price and whether it is in stock.
 */
public class BasicInforFragmentZTheme extends BasicInforFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mProduct must be set before the view is created; each call rebuilds the price view from
		// the options the product has selected at that moment.
		rootView = inflater.inflate(Rconfig.getInstance().layout("ztheme_basic_info_layout"), container, false);
		((TextView) rootView.findViewById(Rconfig.getInstance().id("tv_name"))).setText(mProduct.getName());
		((LinearLayout) rootView.findViewById(Rconfig.getInstance().id("ll_price")))
				.addView(new ProductPriceViewDetailZTheme(mProduct).getViewPrice());
		((TextView) rootView.findViewById(Rconfig.getInstance().id("tv_stock"))).setText(
				Config.getInstance().getText(mProduct.getStock() ? "In stock" : "Out of stock"));
		return rootView;
	}
}
