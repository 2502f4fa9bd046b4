package com.obvofen.core.catalog.filters;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.catalog.category.delegate.FilterRequestDelegate;
import com.obvofen.core.catalog.filters.common.FilterConstant;
import com.obvofen.core.catalog.filters.fragment.FilterFragment;

import org.json.JSONObject;

/**
 * The Filter button of a product list: it opens the filter screen on the list's layered
 * navigation.
 */
public class FilterEvent {
	protected FilterRequestDelegate mDelegate;
	protected JSONObject mJSON;

	public FilterEvent(FilterRequestDelegate delegate) {
		mDelegate = delegate;
	}

	/** The list's reply, which holds the layered navigation. */
	public void setJSON(JSONObject json) {
		mJSON = json;
	}

	public View initView(Context context) {
		Button btn_filter = new Button(context);
		btn_filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FilterFragment fragment = new FilterFragment();
				fragment.setLayeredNavigation(mJSON.optJSONObject(FilterConstant.LAYEREDNAVIGATION), mDelegate);
				SimiManager.getIntance().replaceFragment(fragment);
			}
		});
		return btn_filter;
	}
}
