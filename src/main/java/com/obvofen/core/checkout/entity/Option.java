package com.obvofen.core.checkout.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONObject;

/**
 * An option value chosen for a cart item, with what it adds to the price ("0" when nothing).
 */
public class Option extends SimiEntity {

	public Option(JSONObject json) {
		super(json);
	}

	public String getOption_title() {
		return getData("option_title");
	}

	public String getOption_value() {
		return getData("option_value");
	}

	public String getOption_price() {
		return getData("option_price");
	}
}
