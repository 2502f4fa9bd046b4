/*
 * Shows each category as a row with its name in black and an expand icon, overriding the row view
 * of CategoryBaseAdapter.
 */
package com.obvofen.theme.ztheme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvofen.config.Rconfig;
import com.obvofen.core.adapter.CategoryBaseAdapter;
import com.obvofen.core.catalog.category.entity.Category;

import java.util.ArrayList;

public class ZThemeCategoryBaseAdapter extends CategoryBaseAdapter {

	public ZThemeCategoryBaseAdapter(Context context, ArrayList<Category> categoryList) {
		super(context, categoryList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with a null parent drops the root's layout_* attributes, and convertView is
		// not reused, so every call builds a new row.
		View view = inflater.inflate(Rconfig.getInstance().layout("core_item_list_category_layout"), null);

		TextView tv_name = (TextView) view.findViewById(Rconfig
				.getInstance().id("tv_catename"));
		// categoryList and inflater are inherited from CategoryBaseAdapter.
		String cateName = categoryList.get(position).getCategoryName();


		tv_name.setTextColor(Color.BLACK);
		tv_name.setText(cateName);

		ImageView iv_showmore = (ImageView) view.findViewById(Rconfig.getInstance().id("iv_showmore"));
		// Every row gets the same expand icon, whether or not the category has children.
		iv_showmore.setImageResource(Rconfig.getInstance().drawable("ic_action_expand"));

		return view;
	}

}
