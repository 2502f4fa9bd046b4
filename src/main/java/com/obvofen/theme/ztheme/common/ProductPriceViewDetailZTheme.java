/*
 * Computes a product's price including its selected option values and builds a small horizontal
 * view of it. The constructor sums the base price and the selected options once.
 * updatePriceWithOption adjusts that running total when an option is picked or dropped and returns
 * a new view.
 */
package com.obvofen.theme.ztheme.common;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.catalog.product.entity.CacheOption;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.core.catalog.product.entity.ProductOption;

/**
 * The price of a product with the option values chosen; a product on sale also shows its regular
 * price struck through.
 */
public class ProductPriceViewDetailZTheme {
	protected Product mProduct;
	/**
	 * Running total: the base price plus every selected option price.
	 */
	protected float mPrice;

	public ProductPriceViewDetailZTheme(Product product) {
		mProduct = product;
		mPrice = product.getPrice();
		for (CacheOption option : product.getOptions()) {
			for (ProductOption value : option.getValues()) {
				if (value.isSelected()) {
					mPrice += value.getOptionPrice();
				}
			}
		}
	}

	public View getViewPrice() {
		LinearLayout ll_price = new LinearLayout(SimiManager.getIntance().getCurrentContext());
		// The regular price is shifted by the same option amount. For example, regular 50, price
		// 40 and options 5 give mPrice 45 and regular 55, so 55 is struck through beside 45.
		float regular = mProduct.getRegularPrice() + mPrice - mProduct.getPrice();
		// Only a higher regular price is shown; when the two are equal, just the one price
		// appears.
		if (regular > mPrice) {
			TextView tv_regular = new TextView(ll_price.getContext());
			tv_regular.setText(Config.getInstance().getPrice("" + regular));
			tv_regular.setPaintFlags(tv_regular.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tv_regular.setPadding(0, 0, 12, 0);
			ll_price.addView(tv_regular);
		}
		TextView tv_price = new TextView(ll_price.getContext());
		tv_price.setText(Config.getInstance().getPrice("" + mPrice));
		tv_price.setTextColor(Config.getInstance().getColorPrice());
		ll_price.addView(tv_price);
		return ll_price;
	}

	public View updatePriceWithOption(ProductOption option, boolean isAdd) {
		// For example, a total of 45 becomes 40 when a 5 option is removed; isAdd must match
		// whether the option is being picked or dropped.
		mPrice += isAdd ? option.getOptionPrice() : -option.getOptionPrice();
		return getViewPrice();
	}
}
