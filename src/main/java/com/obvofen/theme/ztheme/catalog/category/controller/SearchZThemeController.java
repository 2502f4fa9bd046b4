/*
 * Runs the same paged list for a keyword search. It keeps the parent's scroll paging, sort dialog
 * and filter callbacks, but both requests go to a SearchModel carrying key_word. The first load
 * creates the model and later pages reuse it; category_id is added only when a category other than
 * "-1" was set, and the image size comes from Config.
 */
package com.obvofen.theme.ztheme.catalog.category.controller;

import android.content.Context;
import android.util.Log;

import com.obvofen.config.Config;
import com.obvofen.config.Constants;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.catalog.search.model.SearchModel;
import com.obvofen.theme.ztheme.common.ConstantsZTheme;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchZThemeController extends ProductListZThemeController {
	/**
	 * Keyword sent as key_word on every search request; set it before onStart.
	 */
	protected String mQuery;

	public SearchZThemeController(Context context) {
		super(context);
		
	}

	/**
	 * Setter
	 * 
	 * @param pQuery
	 */
	public void setmQuery(String pQuery) {
		this.mQuery = pQuery;
	}

	@Override
	protected void requestListProduct() {
		mDelegate.showLoading();

		// Same success handling as the parent's first load, except that failures are logged with
		// the returned content.
		ModelDelegate modelDelegate = new ModelDelegate() {
			@Override
			public void callBack(String content, boolean isSuccess) {
				mDelegate.dismissLoading();
				mDelegate.removeFooterView();
				if (isSuccess) {
					resultNumber = content;
					mDelegate.setQty(resultNumber);
					// update product id
					ArrayList<String> pIDs = new ArrayList<String>();
					try {
						JSONObject jsOthers = mModel.getJSON()
								.getJSONArray(Constants.OTHER).getJSONObject(0);
						JSONArray jsArrID = jsOthers
								.getJSONArray(ConstantsZTheme.PRODUCT_ID_ARRAY);
						for (int i = 0; i < jsArrID.length(); i++) {
							pIDs.add(jsArrID.getString(i));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					mDelegate.setArrID(pIDs);
					mDelegate.updateView(mModel.getCollection());
				} else {
					Log.e(this.getClass().getName(), "FAIL" + content);
				}
			}
		};
		// A new SearchModel for each load, so paging reuses this one and onResume reads its
		// response.
		mModel = new SearchModel();
		mModel.setDelegate(modelDelegate);
		mModel.addParam("key_word", mQuery);
		mModel.addParam("offset", String.valueOf(mCurrentOffset));
		mModel.addParam("limit", String.valueOf(limit));
		// The parent's default "-1" means no category was set, so the parameter is left out.
		if (!mID.equals("-1")) {
			mModel.addParam("category_id", mID);
		}
		if (jsonFilter != null) {
			mModel.addParam("filter", jsonFilter);
		}
		mModel.addParam("sort_option", mSortType);
		mModel.addParam("width", Config.getInstance().getWidthImage());
		mModel.addParam("height", Config.getInstance().getHeightImage());
		mModel.request();
	}

	@Override
	protected void requestMoreListProduct() {
		mDelegate.addFooterView();
		ModelDelegate modelDelegate = new ModelDelegate() {
			@Override
			public void callBack(String content, boolean isSuccess) {
				mDelegate.removeFooterView();
				if (isSuccess) {
					resultNumber = content;
					// Unlike the parent's paging, the displayed count is refreshed with each page.
					mDelegate.setQty(resultNumber);
					mDelegate.updateView(mModel.getCollection());
					isOnscroll = true;
				} else {
					Log.e(this.getClass().getName(), "FAIL" + content);
					// The page that failed is asked for again on the next scroll.
					mCurrentOffset = mCurrentOffset - limit;
					isOnscroll = true;
				}
			}
		};
		// Reuses the SearchModel from the last first load, so requestListProduct must have run
		// before this.
		mModel.setDelegate(modelDelegate);
		mModel.addParam("key_word", mQuery);
		mModel.addParam("offset", String.valueOf(mCurrentOffset));
		mModel.addParam("limit", String.valueOf(limit));
		if (!mID.equals("-1")) {
			mModel.addParam("category_id", mID);
		}
		mModel.addParam("sort_option", mSortType);
		mModel.addParam("width", Config.getInstance().getWidthImage());
		mModel.addParam("height", Config.getInstance().getHeightImage());
		mModel.request();
	}
}
