/*
 * Serves count and items from the category list it was given and uses each position as the row id,
 * so an id follows its place in the list, not its category. Subclasses draw the rows with the
 * inflater.
 */
package com.obvofen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.obvofen.core.catalog.category.entity.Category;

import java.util.ArrayList;

/**
 * Rows of a category list; a theme draws them.
 */
public abstract class CategoryBaseAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	protected ArrayList<Category> categoryList;

	public CategoryBaseAdapter(Context context, ArrayList<Category> categoryList) {
		this.inflater = LayoutInflater.from(context);
		this.categoryList = categoryList;
	}

	@Override
	public int getCount() {
		return categoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return categoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
