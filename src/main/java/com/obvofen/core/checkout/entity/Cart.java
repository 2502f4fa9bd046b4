/*
 * Reads one cart line from the reply JSON. Text fields go through getData, price and quantity are
 * parsed as numbers with defaults, and options are rebuilt as new entities on each call.
 */
package com.obvofen.core.checkout.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An item of the cart: a product with its chosen options, unit price and quantity.
 */
public class Cart extends SimiEntity {

	public Cart(JSONObject json) {
		super(json);
	}

	public String getCart_id() {
		return getData("cart_id");
	}

	public String getProduct_id() {
		return getData("product_id");
	}

	public String getProduct_name() {
		return getData("product_name");
	}

	public float getProduct_price() {
		// A missing or non-numeric price reads 0.
		return (float) mJSON.optDouble("product_price", 0);
	}

	public String getProduct_image() {
		return getData("product_image");
	}

	public int getQty() {
		// optInt gives 0 for a missing or non-numeric qty; the text watcher compares typed
		// quantities against this value.
		return mJSON.optInt("qty");
	}

	public String getStock() {
		return getData("stock");
	}

	public ArrayList<Option> getOptions() {
		// A fresh list on every call, empty when there are no options, so changes made to it are
		// not kept.
		ArrayList<Option> options = new ArrayList<Option>();
		JSONArray json = mJSON.optJSONArray("options");
		for (int i = 0; json != null && i < json.length(); i++) {
			options.add(new Option(json.optJSONObject(i)));
		}
		return options;
	}
}
