/*
 * Wraps one attribute of the layered navigation and builds its values once, from its "filter"
 * array, at construction. The getter returns that same list, so a value marked selected is seen by
 * whoever holds the entity.
 */
package com.obvofen.core.catalog.filters.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An attribute the product list can be filtered by, with its values.
 */
public class FilterEntity extends SimiEntity {
	protected ArrayList<ValueFilterEntity> mValueFilters = new ArrayList<ValueFilterEntity>();

	public FilterEntity(JSONObject json) {
		super(json);
		JSONArray values = json.optJSONArray("filter");
		// A missing array leaves the list empty.
		for (int i = 0; values != null && i < values.length(); i++) {
			mValueFilters.add(new ValueFilterEntity(values.optJSONObject(i)));
		}
	}

	public String getmAttribute() {
		return getData("attribute");
	}

	public String getmTitle() {
		return getData("title");
	}

	public ArrayList<ValueFilterEntity> getmValueFilters() {
		return mValueFilters;
	}
}
