package com.obvofen.core.catalog.filters.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONObject;

/**
 * A value an attribute can filter by, with how many products have it.
 */
public class ValueFilterEntity extends SimiEntity {
	protected boolean isSelected = false;

	public ValueFilterEntity(JSONObject json) {
		super(json);
	}

	public String getmValue() {
		return getData("value");
	}

	public String getmLabel() {
		return getData("label");
	}

	public String getmCount() {
		return getData("count");
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
