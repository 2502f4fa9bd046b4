/*
 * setLayeredNavigation must run before the view is made, since onCreateView reads it at once. When
 * any filter is applied, the view shows a header, one row per applied filter that clears it, and a
 * Clear all row. Then, for each attribute, it shows a header and one row per value. Headers take
 * no tap. Every tap tells the delegate, then pops the back stack to return to the list.
 */
package com.obvofen.core.catalog.filters.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.catalog.category.delegate.FilterRequestDelegate;
import com.obvofen.core.catalog.filters.common.FilterConstant;
import com.obvofen.core.catalog.filters.entity.FilterEntity;
import com.obvofen.core.catalog.filters.entity.FilterState;
import com.obvofen.core.catalog.filters.entity.ValueFilterEntity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the filters applied, each of which can be cleared, and the attributes with the values
 * that can filter the list. A choice goes to the list, which reloads when the user is back.
 */
public class FilterFragment extends SimiFragment {
	protected JSONObject mLayeredNavigation;
	protected FilterRequestDelegate mDelegate;
	protected LinearLayout ll_filter;

	public void setLayeredNavigation(JSONObject layeredNavigation, FilterRequestDelegate delegate) {
		mLayeredNavigation = layeredNavigation;
		mDelegate = delegate;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout("core_filter_layout"), container, false);
		ll_filter = (LinearLayout) rootView.findViewById(Rconfig.getInstance().id("ll_filter"));

		JSONArray states = mLayeredNavigation.optJSONArray(FilterConstant.LAYER_STATE);
		// An empty state array shows neither the header nor Clear all.
		if (states != null && states.length() > 0) {
			addRow(Config.getInstance().getText("Applied filters"), true, null);
			for (int i = 0; i < states.length(); i++) {
				final FilterState state = new FilterState(states.optJSONObject(i));
				// A title Color and label Red give the row "Color: Red" followed by a cross.
				addRow(state.getTitle() + ": " + state.getLabel() + "  \u2715", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDelegate.clearFilter(state);
						// The list was put on the back stack when this screen replaced it, so
						// popping returns to it.
						back();
					}
				});
			}
			addRow(Config.getInstance().getText("Clear all"), false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDelegate.clearAllFilter();
					back();
				}
			});
		}

		JSONArray filters = mLayeredNavigation.optJSONArray(FilterConstant.LAYER_FILTER);
		for (int i = 0; filters != null && i < filters.length(); i++) {
			final FilterEntity filter = new FilterEntity(filters.optJSONObject(i));
			addRow(filter.getmTitle(), true, null);
			for (final ValueFilterEntity value : filter.getmValueFilters()) {
				// A value Red with count 3 reads "Red (3)".
				addRow(value.getmLabel() + " (" + value.getmCount() + ")", false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The value is marked before the delegate is called, so the delegate can
						// tell which value of the attribute was chosen.
						value.setSelected(true);
						mDelegate.requestFilter(filter);
						back();
					}
				});
			}
		}
		return rootView;
	}

	protected void addRow(String text, boolean isTitle, View.OnClickListener listener) {
		// Inflated against ll_filter for its layout params but not attached, since addView below
		// attaches it.
		TextView row = (TextView) LayoutInflater.from(getActivity()).inflate(Rconfig.getInstance()
				.layout(isTitle ? "core_filter_title_item" : "core_filter_value_item"), ll_filter, false);
		row.setText(text);
		row.setOnClickListener(listener);
		ll_filter.addView(row);
	}

	protected void back() {
		getActivity().getSupportFragmentManager().popBackStack();
	}
}
