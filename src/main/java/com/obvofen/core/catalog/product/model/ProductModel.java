/*
 * Requests one product's detail and makes each entity of the reply a Product. The caller adds the
 * product_id parameter before calling request.
 */
package com.obvofen.core.catalog.product.model;

import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.catalog.product.entity.Product;

import org.json.JSONObject;

/**
 * The details of the product given as "product_id".
 */
public class ProductModel extends SimiModel {

	public ProductModel() {
		super("catalog/get_product_detail");
	}

	@Override
	protected SimiEntity createEntity(JSONObject json) {
		return new Product(json);
	}
}
