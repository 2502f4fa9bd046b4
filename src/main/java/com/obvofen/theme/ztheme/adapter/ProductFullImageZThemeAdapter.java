/*
 * Pages through products by ID, with one full-image child fragment per page. getItem builds a
 * child wired to this adapter and the shared controller. setPrimaryItem tracks which ID is showing
 * and, only when it changes, calls that child's onUpdateTopBottom and saveRecentViewed. setListID
 * must be called before the pager asks for pages or a count.
 */
package com.obvofen.theme.ztheme.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.obvofen.theme.ztheme.catalog.product.controller.ProductFullImageParentControllerZTheme;
import com.obvofen.theme.ztheme.catalog.product.fragment.ProductFulllImageChildFragmentZTheme;

import java.util.ArrayList;

public class ProductFullImageZThemeAdapter extends FragmentPagerAdapter
		implements ProductZThemeAdapterDelegate {
	protected ArrayList<String> mListID;
	protected ProductFullImageParentControllerZTheme mController;
	protected String mCurrentID = "";

	public ProductFullImageZThemeAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setController(ProductFullImageParentControllerZTheme controller) {
		this.mController = controller;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		String id = mListID.get(position);
		// mCurrentID starts empty, so the first page always triggers the update; repeat calls for
		// the same page do not.
		if (!mCurrentID.equals(id)) {
			mCurrentID = id;
			((ProductFulllImageChildFragmentZTheme) object).onUpdateTopBottom();
			((ProductFulllImageChildFragmentZTheme) object).saveRecentViewed();
		}
	}

	@Override
	public Fragment getItem(int position) {
		String id = mListID.get(position);
		ProductFulllImageChildFragmentZTheme f = new ProductFulllImageChildFragmentZTheme();
		f.setAdapterDelegate(this);
		f.setController(mController);
		f.setProductID(id);
		return f;
	}

	public void setListID(ArrayList<String> id) {
		this.mListID = id;
	}

	@Override
	public int getCount() {
		return mListID.size();
	}

	@Override
	public String getCurrentID() {
		return mCurrentID;
	}

}
