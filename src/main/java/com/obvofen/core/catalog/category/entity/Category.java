/*
 * A category read from a reply object. Its id and name come back null when absent, and has_child
 * counts as false when absent.
 */
package com.obvofen.core.catalog.category.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONObject;

public class Category extends SimiEntity {

	public Category(JSONObject json) {
		super(json);
	}

	public String getCategoryId() {
		return getData("category_id");
	}

	public String getCategoryName() {
		return getData("category_name");
	}

	public boolean hasChild() {
		return mJSON.optBoolean("has_child");
	}
}
