/*
 * Posts to catalog/get_products and makes each object of the reply's data a Product. setCategoryID
 * puts category_id in the body, and the protected constructor lets a subclass post to another path
 * with the same parsing.
 */
package com.obvofen.core.catalog.category.model;

import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.catalog.product.entity.Product;

import org.json.JSONObject;

/**
 * A page of the products of a category.
 */
public class ListCategoryModel extends SimiModel {

	public ListCategoryModel() {
		super("catalog/get_products");
	}

	protected ListCategoryModel(String urlAction) {
		super(urlAction);
	}

	public void setCategoryID(String id) {
		addParam("category_id", id);
	}

	@Override
	protected SimiEntity createEntity(JSONObject json) {
		return new Product(json);
	}
}
