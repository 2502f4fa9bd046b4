/*
 * Wraps a product's detail JSON and reads plain fields on each call. Prices fall back to defaults,
 * images fall back to the single main image, and nested arrays become lists of entities. Stars and
 * attributes are rebuilt on every call, so changes made to those lists are not kept; options are
 * the only list that is built once and reused.
 */
package com.obvofen.core.catalog.product.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class Product extends SimiEntity {
	/** Made once, so the choices the user makes stay with the product. */
	protected ArrayList<CacheOption> mOptions;

	public Product(JSONObject json) {
		super(json);
	}

	public String getId() {
		return getData("product_id");
	}

	public String getName() {
		return getData("product_name");
	}

	public float getPrice() {
		// A missing or non-numeric price reads 0, not -1 as in PriceV2.
		return (float) mJSON.optDouble("product_price", 0);
	}

	public float getRegularPrice() {
		// With no regular price this falls back to getPrice. For example, a product with only
		// product_price 12.5 reads 12.5 for both, so no discount shows.
		return (float) mJSON.optDouble("product_regular_price", getPrice());
	}

	/** null when the server gives no detailed prices. */
	public PriceV2 getPriceV2() {
		JSONObject json = mJSON.optJSONObject("price_v2");
		return json == null ? null : new PriceV2(json);
	}

	public String getImage() {
		return getData("product_image");
	}

	public String[] getImages() {
		JSONArray images = mJSON.optJSONArray("product_images");
		// With no image array, the main image stands in, so callers always get at least one entry.
		if (images == null) {
			return new String[] { getImage() };
		}
		String[] urls = new String[images.length()];
		for (int i = 0; i < urls.length; i++) {
			// A missing entry becomes an empty string and any other value is turned into text, so
			// urls keeps one slot per JSON element.
			urls[i] = images.optString(i);
		}
		return urls;
	}

	public String getDecripition() {
		return getData("product_description");
	}

	public boolean getStock() {
		return mJSON.optBoolean("is_in_stock");
	}

	/** How many reviews gave 1, 2, 3, 4 and 5 stars. */
	public ArrayList<Integer> getStar() {
		ArrayList<Integer> stars = new ArrayList<Integer>();
		JSONArray json = mJSON.optJSONArray("star");
		// Index i holds the count for i+1 stars, as CustomerReviewFragment reads it. A missing
		// array gives an empty list, and a non-numeric entry counts as 0.
		for (int i = 0; json != null && i < json.length(); i++) {
			stars.add(json.optInt(i));
		}
		return stars;
	}

	/** The product's attributes, each with a "title" and a "value". */
	public ArrayList<SimiEntity> getAttributes() {
		ArrayList<SimiEntity> attributes = new ArrayList<SimiEntity>();
		JSONArray json = mJSON.optJSONArray("attributes");
		for (int i = 0; json != null && i < json.length(); i++) {
			attributes.add(new SimiEntity(json.optJSONObject(i)));
		}
		return attributes;
	}

	public ArrayList<CacheOption> getOptions() {
		// Built only on the first call; every later call returns this same list and its same
		// ProductOption objects.
		if (mOptions == null) {
			mOptions = new ArrayList<CacheOption>();
			JSONArray json = mJSON.optJSONArray("options");
			for (int i = 0; json != null && i < json.length(); i++) {
				mOptions.add(new CacheOption(json.optJSONObject(i)));
			}
		}
		return mOptions;
	}
}
