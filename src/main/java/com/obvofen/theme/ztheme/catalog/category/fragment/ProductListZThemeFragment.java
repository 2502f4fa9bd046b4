/*
 * Builds the category product list. The view gets a ProductListZThemeBlock and a
 * SearchZThemeBlock, both tied to the category name and id passed in. One controller, made by
 * createController on the first view, survives view rebuilds. Each new view becomes its delegate
 * and gets a FilterEvent bound to it. The controller then starts or resumes and supplies the sort
 * and scroll listeners.
 */
package com.obvofen.theme.ztheme.catalog.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.catalog.filters.FilterEvent;
import com.obvofen.theme.ztheme.catalog.category.block.ProductListZThemeBlock;
import com.obvofen.theme.ztheme.catalog.category.block.SearchZThemeBlock;
import com.obvofen.theme.ztheme.catalog.category.controller.ProductListZThemeController;

/**
 * The products of a category in a grid, with a search bar over that category.
 */
public class ProductListZThemeFragment extends SimiFragment {
	protected String mName;
	protected String mID;
	protected ProductListZThemeController mController;

	/**
	 * Name and id are kept for createController and createSearchBlock, which read them on the
	 * first view.
	 */
	public ProductListZThemeFragment(String name, String id) {
		mName = name;
		mID = id;
	}

	protected ProductListZThemeController createController() {
		ProductListZThemeController controller = new ProductListZThemeController(getActivity());
		controller.setCategory(mName, mID);
		return controller;
	}

	protected SearchZThemeBlock createSearchBlock() {
		SearchZThemeBlock search = new SearchZThemeBlock(rootView, getActivity());
		search.setCateID(mID);
		search.setCatName(mName);
		return search;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout("ztheme_product_list_layout"), container, false);
		ProductListZThemeBlock block = new ProductListZThemeBlock(rootView, getActivity());
		block.initView();
		// The search block is not kept; it needs rootView, so it can only be made after inflation.
		createSearchBlock().initView();

		// Captured before the controller is created, because the null test is what tells the first
		// view from a rebuilt one.
		boolean isFirstShow = mController == null;
		if (isFirstShow) {
			mController = createController();
		}
		// The delegate and the filter event are set before onStart or onResume, so the first draw
		// reaches this view's block.
		mController.setDelegate(block);
		block.setFilterEvent(new FilterEvent(mController));
		if (isFirstShow) {
			mController.onStart();
		} else {
			mController.onResume();
		}
		// The listeners are taken from the controller only after it has started or resumed.
		block.setOnClickSort(mController.getOnClickSort());
		block.setOnScrollGrid(mController.getOnScrollGrid());
		return rootView;
	}
}
