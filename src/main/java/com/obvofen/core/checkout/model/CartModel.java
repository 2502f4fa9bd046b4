package com.obvofen.core.checkout.model;

import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.checkout.entity.Cart;

import org.json.JSONObject;

/**
 * A request whose reply is the cart: reading it or changing an item.
 */
public class CartModel extends SimiModel {

	public CartModel(String urlAction) {
		super(urlAction);
	}

	@Override
	protected SimiEntity createEntity(JSONObject json) {
		return new Cart(json);
	}
}
