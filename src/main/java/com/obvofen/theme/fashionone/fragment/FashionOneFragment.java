/*
 * Shows categories in a list. An anonymous block casts each entity of the controller's collection
 * to a Category and gives the list to a ZThemeCategoryBaseAdapter, and the controller's item
 * listener handles taps. The controller outlives the view, so a rebuilt view is attached to it and
 * redrawn without starting it again.
 */
package com.obvofen.theme.fashionone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.block.SimiBlock;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.base.model.collection.SimiCollection;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.catalog.category.entity.Category;
import com.obvofen.theme.fashionone.controller.FashionOneController;
import com.obvofen.theme.ztheme.adapter.ZThemeCategoryBaseAdapter;

import java.util.ArrayList;

/**
 * Lists the root categories; a tap opens the category.
 */
public class FashionOneFragment extends SimiFragment {
	protected FashionOneController mController;

	/**
	 * Subclasses can return their own controller here; it is called only when no controller exists
	 * yet.
	 */
	protected FashionOneController createController() {
		return new FashionOneController();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout("fashionone_category_layout"), container, false);
		final ListView lv_category = (ListView) rootView.findViewById(Rconfig.getInstance().id("lv_category"));
		SimiBlock block = new SimiBlock(rootView, getActivity()) {
			@Override
			public void drawView(SimiCollection collection) {
				ArrayList<Category> categories = new ArrayList<Category>();
				for (SimiEntity entity : collection.getCollection()) {
					// Every entity must be a Category, or this cast throws ClassCastException.
					categories.add((Category) entity);
				}
				lv_category.setAdapter(new ZThemeCategoryBaseAdapter(mContext, categories));
			}
		};
		if (mController == null) {
			mController = createController();
			// The delegate is set before onStart, so whatever the controller draws goes to this
			// view's block.
			mController.setDelegate(block);
			mController.onStart();
		} else {
			mController.setDelegate(block);
			mController.onResume();
		}
		// Set after the controller exists, because the listener is taken from it.
		lv_category.setOnItemClickListener(mController.getListener());
		return rootView;
	}
}
