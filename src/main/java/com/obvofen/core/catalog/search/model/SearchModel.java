package com.obvofen.core.catalog.search.model;

import com.obvofen.core.catalog.category.model.ListCategoryModel;

/**
 * A page of the products that match "key_word", in one category or in all.
 */
public class SearchModel extends ListCategoryModel {

	public SearchModel() {
		super("catalog/search_products");
	}
}
