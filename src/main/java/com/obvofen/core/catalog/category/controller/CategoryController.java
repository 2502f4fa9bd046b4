package com.obvofen.core.catalog.category.controller;

import com.obvofen.theme.fashionone.controller.FashionOneController;
import com.obvofen.theme.fashionone.model.FashionOneModel;

/**
 * Loads the children of one category; a tap follows the rule of the root list.
 */
public class CategoryController extends FashionOneController {
	protected String mID;

	public CategoryController(String id) {
		mID = id;
	}

	@Override
	protected FashionOneModel createModel() {
		FashionOneModel model = new FashionOneModel();
		model.addParam("category_id", mID);
		return model;
	}
}
