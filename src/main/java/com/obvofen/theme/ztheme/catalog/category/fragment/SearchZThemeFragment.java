/*
 * Reuses the product list screen for search results. Its overrides of the two factory methods put
 * the query into the controller and into the search bar. The setters let the caller choose the
 * query, category id and name before the first view is built.
 */
package com.obvofen.theme.ztheme.catalog.category.fragment;

import com.obvofen.theme.ztheme.catalog.category.block.SearchZThemeBlock;
import com.obvofen.theme.ztheme.catalog.category.controller.ProductListZThemeController;
import com.obvofen.theme.ztheme.catalog.category.controller.SearchZThemeController;

/**
 * The products that match a search, in one category or in all ("-1"), with the query in the bar.
 */
public class SearchZThemeFragment extends ProductListZThemeFragment {
	protected String mQuery = "";

	/**
	 * Starts with an empty name and the id "-1" until setCateID changes them.
	 */
	public SearchZThemeFragment() {
		super("", "-1");
	}

	/**
	 * Read only by createController and createSearchBlock. A query set after the first view
	 * reaches the bar on the next view but not the controller, which is kept.
	 */
	public void setQuery(String query) {
		mQuery = query;
	}

	public void setCateID(String id) {
		mID = id;
	}

	public void setmCatName(String name) {
		mName = name;
	}

	@Override
	protected ProductListZThemeController createController() {
		SearchZThemeController controller = new SearchZThemeController(getActivity());
		controller.setCategory(mName, mID);
		controller.setmQuery(mQuery);
		return controller;
	}

	@Override
	protected SearchZThemeBlock createSearchBlock() {
		SearchZThemeBlock search = super.createSearchBlock();
		search.setQuery(mQuery);
		return search;
	}
}
