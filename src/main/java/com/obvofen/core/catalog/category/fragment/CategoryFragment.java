package com.obvofen.core.catalog.category.fragment;

import com.obvofen.core.catalog.category.controller.CategoryController;
import com.obvofen.theme.fashionone.controller.FashionOneController;
import com.obvofen.theme.fashionone.fragment.FashionOneFragment;

/**
 * Lists the children of a category in the rows of the root list, with the same tap rule.
 */
public class CategoryFragment extends FashionOneFragment {
	protected String mID;
	protected String mName;

	public CategoryFragment(String id, String name) {
		mID = id;
		mName = name;
	}

	@Override
	protected FashionOneController createController() {
		return new CategoryController(mID);
	}
}
