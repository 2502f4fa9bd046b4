package com.obvofen.core.catalog.category.fragment;

import com.obvofen.core.base.fragment.SimiFragment;

/**
 * The products of a category; a theme puts its product list in its place (event
 * "CategoryDetailFragment").
 */
public class CategoryDetailFragment extends SimiFragment {
	protected String mName;
	protected String mID;

	public CategoryDetailFragment(String name, String id) {
		mName = name;
		mID = id;
	}

	public String getmName() {
		return mName;
	}

	public String getmID() {
		return mID;
	}
}
