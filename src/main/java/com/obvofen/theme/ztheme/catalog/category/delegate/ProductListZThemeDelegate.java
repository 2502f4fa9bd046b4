package com.obvofen.theme.ztheme.catalog.category.delegate;

import android.view.View.OnClickListener;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView.OnItemClickListener;

import com.obvofen.core.base.delegate.SimiDelegate;

import java.util.ArrayList;

public interface ProductListZThemeDelegate extends SimiDelegate {
	/** Shows how many products match. */
	void setQty(String resultNumber);

	void removeFooterView();

	void addFooterView();

	void reInitView(OnItemClickListener itemClicker, OnClickListener clicker,
			OnClickListener clickerGrid, OnScrollListener scrollListener);

	boolean getTypeView();

	void setVisibilityMenuBotton(boolean isVisible);

	/** The ids of all the products that match, for the product screen to page through. */
	void setArrID(ArrayList<String> ids);
}
