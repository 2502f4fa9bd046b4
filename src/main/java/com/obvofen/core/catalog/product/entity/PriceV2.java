/*
 * Reads each price field of a product's price_v2 object from the JSON the entity holds. Every
 * numeric key goes through one helper, so all of them share the same default.
 */
package com.obvofen.core.catalog.product.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONObject;

/**
 * The detailed prices of a product; a price the server does not give reads -1.
 */
public class PriceV2 extends SimiEntity {

	public PriceV2(JSONObject json) {
		super(json);
	}

	/**
	 * optDouble also accepts numeric text, so "9.5" reads 9.5; a missing or non-numeric value
	 * gives -1, which callers must tell apart from a real price. The double is narrowed to float,
	 * so very large or very precise amounts lose digits.
	 */
	protected float getPrice(String key) {
		return (float) mJSON.optDouble(key, -1);
	}

	public float getExclTax() {
		return getPrice("excl_tax");
	}

	public float getInclTax() {
		return getPrice("incl_tax");
	}

	public float getExclTaxSpecial() {
		return getPrice("excl_tax_special");
	}

	public float getInclTaxSpecial() {
		return getPrice("incl_tax_special");
	}

	public float getExclTaxMinimal() {
		return getPrice("excl_tax_minimal");
	}

	public float getInclTaxMinimal() {
		return getPrice("incl_tax_minimal");
	}

	public float getExclTaxFrom() {
		return getPrice("excl_tax_from");
	}

	public float getExclTaxTo() {
		return getPrice("excl_tax_to");
	}

	public float getInclTaxFrom() {
		return getPrice("incl_tax_from");
	}

	public float getInclTaxTo() {
		return getPrice("incl_tax_to");
	}

	public float getRegularPrice() {
		return getPrice("regular_price");
	}

	public float getPrice() {
		return getPrice("price");
	}

	public float getMinimalPrice() {
		return getPrice("minimal_price");
	}

	/**
	 * Unlike the prices, a missing label gives the empty string rather than -1.
	 */
	public String getMinimalPriceLabel() {
		return mJSON.optString("minimal_price_label");
	}
}
