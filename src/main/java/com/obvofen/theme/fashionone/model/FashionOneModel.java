package com.obvofen.theme.fashionone.model;

import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.catalog.category.entity.Category;

import org.json.JSONObject;

/**
 * The root categories, or the children of the one given as "category_id".
 */
public class FashionOneModel extends SimiModel {

	public FashionOneModel() {
		super("catalog/get_categories");
	}

	@Override
	protected SimiEntity createEntity(JSONObject json) {
		return new Category(json);
	}
}
