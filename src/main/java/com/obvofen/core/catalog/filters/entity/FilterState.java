package com.obvofen.core.catalog.filters.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONObject;

/**
 * A filter applied to the product list: its attribute and the value's label.
 */
public class FilterState extends SimiEntity {

	public FilterState(JSONObject json) {
		super(json);
	}

	public String getAttribute() {
		return getData("attribute");
	}

	public String getTitle() {
		return getData("title");
	}

	public String getLabel() {
		return getData("label");
	}
}
