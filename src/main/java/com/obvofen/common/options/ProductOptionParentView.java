/*
 * Fills mOptionView, made at construction from the current activity, with each option's title and
 * a column of checkboxes, one per value. The title is marked " *" when the option is required.
 * getOptionView returns that layout, which stays empty until initOptionView runs. Every change of
 * a box updates the value's selected flag and sends the value and its new state to the
 * controller's updatePrice.
 */
package com.obvofen.common.options;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.catalog.product.controller.ProductController;
import com.obvofen.core.catalog.product.entity.CacheOption;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.core.catalog.product.entity.ProductOption;

/**
 * The options of a product, each value with what it adds to the price. One value of a "single"
 * option can be chosen, any of a "multi" one; each choice goes to the controller's price.
 */
public class ProductOptionParentView {
	protected Product mProduct;
	protected ProductController mController;
	protected LinearLayout mOptionView;

	public ProductOptionParentView(Product product, ProductController controller) {
		mProduct = product;
		mController = controller;
		mOptionView = new LinearLayout(SimiManager.getIntance().getCurrentContext());
		mOptionView.setOrientation(LinearLayout.VERTICAL);
	}

	public View getOptionView() {
		return mOptionView;
	}

	public View initOptionView() {
		Context context = mOptionView.getContext();
		for (final CacheOption option : mProduct.getOptions()) {
			TextView tv_title = new TextView(context);
			tv_title.setText(option.getOptionTitle() + (option.isRequired() ? " *" : ""));
			mOptionView.addView(tv_title);
			final LinearLayout ll_values = new LinearLayout(context);
			ll_values.setOrientation(LinearLayout.VERTICAL);
			for (final ProductOption value : option.getValues()) {
				CheckBox cb_value = new CheckBox(context);
				String text = value.getOptionValue();
				// A price shows only when it is above zero. With the symbol "$", a value Red
				// priced 5 reads "Red (+$5.00)".
				if (value.getOptionPrice() > 0) {
					text += " (+" + Config.getInstance().getPrice("" + value.getOptionPrice()) + ")";
				}
				cb_value.setText(text);
				// The saved state is set before the listener is attached, so building the view
				// sends no price update.
				cb_value.setChecked(value.isSelected());
				cb_value.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton button, boolean isChecked) {
						// Unchecking each other box fires that box's own listener first, so the
						// controller hears the old value removed before the new one is added.
						if (isChecked && !option.isMulti()) {
							// the value chosen before is unchosen first
							for (int i = 0; i < ll_values.getChildCount(); i++) {
								// The cast holds because this column contains only the checkboxes
								// added below.
								CompoundButton other = (CompoundButton) ll_values.getChildAt(i);
								if (other != button && other.isChecked()) {
									other.setChecked(false);
								}
							}
						}
						value.setSelected(isChecked);
						mController.updatePrice(value, isChecked);
					}
				});
				ll_values.addView(cb_value);
			}
			mOptionView.addView(ll_values);
		}
		return mOptionView;
	}
}
