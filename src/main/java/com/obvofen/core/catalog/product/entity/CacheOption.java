package com.obvofen.core.catalog.product.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One option of a product, such as its size, with its values and the choice the user has made:
 * one value for a "single" option, any number for a "multi" one.
 */
public class CacheOption extends SimiEntity {
	protected ArrayList<ProductOption> mValues = new ArrayList<ProductOption>();

	public CacheOption(JSONObject json) {
		super(json);
		JSONArray values = json.optJSONArray("values");
		for (int i = 0; values != null && i < values.length(); i++) {
			mValues.add(new ProductOption(values.optJSONObject(i)));
		}
	}

	public String getOptionTitle() {
		return getData("option_title");
	}

	public boolean isMulti() {
		return "multi".equals(getData("option_type"));
	}

	public boolean isRequired() {
		return mJSON.optBoolean("is_required");
	}

	public ArrayList<ProductOption> getValues() {
		return mValues;
	}

	/** A value of the option is chosen. */
	public boolean isCompleteRequired() {
		for (ProductOption value : mValues) {
			if (value.isSelected()) {
				return true;
			}
		}
		return false;
	}
}
