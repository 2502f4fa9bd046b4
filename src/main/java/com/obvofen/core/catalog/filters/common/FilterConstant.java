package com.obvofen.core.catalog.filters.common;

public class FilterConstant {
	/** Key of a product list reply's layered navigation. */
	public static final String LAYEREDNAVIGATION = "layerednavigation";
	/** The filters applied. */
	public static final String LAYER_STATE = "layer_state";
	/** The attributes that can still filter, with their values. */
	public static final String LAYER_FILTER = "layer_filter";
}
