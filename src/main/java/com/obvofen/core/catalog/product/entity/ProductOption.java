package com.obvofen.core.catalog.product.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONObject;

/**
 * One value of a product's option, such as the size "M", with what it adds to the price and
 * whether the user has chosen it.
 */
public class ProductOption extends SimiEntity {
	protected boolean isSelected = false;

	public ProductOption(JSONObject json) {
		super(json);
	}

	public String getOptionId() {
		return getData("option_id");
	}

	public String getOptionValue() {
		return getData("option_value");
	}

	public float getOptionPrice() {
		return (float) mJSON.optDouble("option_price", 0);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
