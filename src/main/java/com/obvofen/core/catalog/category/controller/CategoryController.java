package com.obvofen.core.catalog.category.controller;

import android.view.View;
import android.widget.AdapterView;

import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.theme.fashionone.controller.FashionOneController;
import com.obvofen.theme.fashionone.model.FashionOneModel;

/**
 * Loads the children of one category; a tap follows the rule of the root list.
 */
public class CategoryController extends FashionOneController {
	protected String mID;

	public CategoryController(String id) {
		mID = id;
	}

	@Override
	public void onStart() {
		mListenter = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onSelectedItem(position);
			}
		};
		mModel = new FashionOneModel();
		mModel.addParam("category_id", mID);
		mDelegate.showDialogLoading();
		mModel.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String message, boolean isSuccess) {
				mDelegate.dismissDialogLoading();
				if (isSuccess) {
					mDelegate.updateView(mModel.getCollection());
				}
			}
		});
		mModel.request();
	}
}
