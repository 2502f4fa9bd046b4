/*
 * Wraps one review the server sends and reads its rating, title, time, customer name and content
 * from the JSON. Each is returned as a string through getData.
 */
package com.obvofen.core.catalog.product.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONObject;

public class CustomerReview extends SimiEntity {

	public CustomerReview(JSONObject json) {
		super(json);
	}

	public String getRate() {
		return getData("rate");
	}

	public String getTitle() {
		return getData("title");
	}

	public String getTime() {
		return getData("time");
	}

	public String getCustomer_name() {
		return getData("customer_name");
	}

	public String getContent() {
		return getData("content");
	}
}
