package com.obvofen.core.catalog.product.controller;

import android.view.View;

import com.obvofen.core.base.controller.SimiController;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.catalog.product.entity.CacheOption;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.core.catalog.product.entity.ProductOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A product screen: its price, its options and adding it to the cart.
 */
public abstract class ProductController extends SimiController {
	protected View mOptionView;

	protected abstract Product getProductFromCollection();

	protected abstract View onShowOptionView();

	protected abstract View onShowPriceView(Product product);

	/** The price shown follows a value of an option being chosen (isAdd) or unchosen. */
	public abstract void updatePrice(ProductOption option, boolean isAdd);

	protected abstract boolean checkSelectedAllOption();

	/** The options as the user chose them in the option view; null until it has been shown. */
	protected ArrayList<CacheOption> getCacheOptions() {
		return mOptionView == null ? null : getProductFromCollection().getOptions();
	}

	/** Every required option has a value chosen. */
	protected boolean checkSelectedCacheOption(ArrayList<CacheOption> options) {
		for (CacheOption option : options) {
			if (option.isRequired() && !option.isCompleteRequired()) {
				return false;
			}
		}
		return true;
	}

	/** Adds one of the product, with the values chosen, to the server's cart and tells the user. */
	protected void addtoCart() {
		if (!checkSelectedAllOption()) {
			return;
		}
		Product product = getProductFromCollection();
		JSONArray options = new JSONArray();
		try {
			for (CacheOption option : product.getOptions()) {
				for (ProductOption value : option.getValues()) {
					if (value.isSelected()) {
						options.put(new JSONObject().put("option_id", value.getOptionId()));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SimiModel model = new SimiModel("cart/add_to_cart");
		model.addParam("product_id", product.getId());
		model.addParam("qty", "1");
		model.addParam("options", options);
		model.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String message, boolean isSuccess) {
				SimiManager.getIntance().showToast(message);
			}
		});
		model.request();
	}
}
