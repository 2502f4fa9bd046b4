package com.obvofen.theme.ztheme.common;

public class ConstantsZTheme {
	/** Key of a product list reply's ids of all the products that match, in order. */
	public static final String PRODUCT_ID_ARRAY = "product_id_array";
}
