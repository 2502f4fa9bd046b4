/*
 * Drives a paged product list for one category: onStart builds the sort-button and grid-scroll
 * listeners, then loads the first page of `limit` items through a ListCategoryModel. Every request
 * is built from shared fields (category id, offset, sort option, filter JSON), and each model
 * callback passes the count, product ids and collection to the ProductListZThemeDelegate, which
 * must be set before onStart. Scrolling to the bottom requests further pages, and picking a sort
 * in the dialog resets the offset and reloads. Filter callbacks only edit jsonFilter and raise
 * is_back_filter, and the reload itself happens in onResume.
 */
package com.obvofen.theme.ztheme.catalog.category.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvofen.common.Utils;
import com.obvofen.config.Config;
import com.obvofen.config.Constants;
import com.obvofen.config.DataLocal;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.controller.SimiController;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.catalog.category.delegate.FilterRequestDelegate;
import com.obvofen.core.catalog.category.model.ListCategoryModel;
import com.obvofen.core.catalog.filters.entity.FilterEntity;
import com.obvofen.core.catalog.filters.entity.FilterState;
import com.obvofen.core.catalog.filters.entity.ValueFilterEntity;
import com.obvofen.theme.ztheme.catalog.category.delegate.ProductListZThemeDelegate;
import com.obvofen.theme.ztheme.common.ConstantsZTheme;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListZThemeController extends SimiController
		implements
		FilterRequestDelegate {

	/**
	 * Sort codes. The chosen one is kept in mCurentSort and, once picked in the dialog, is sent as
	 * its decimal string in the sort_option parameter (for example SORT_NAME_AZ goes out as "3").
	 */
	public static int SORT_NONE = 0;
	public static int SORT_PRICE_LOW_HIGH = 1;
	public static int SORT_PRICE_HIGH_LOW = 2;
	public static int SORT_NAME_AZ = 3; // Name A to Z
	public static int SORT_NAME_ZA = 4; // Name Z to A
	
	protected String mName = "";
	protected String mID = "-1";
	/**
	 * Value of the sort_option request parameter. It stays as set here or through setmSortType
	 * until a dialog pick replaces it with a numeric code string.
	 */
	protected String mSortType = "SORT_NONE";
	/**
	 * Total result count, as the server callback returns it in content. The scroll listener parses
	 * it to decide whether more pages exist, so a successful first load must set it before paging
	 * can start.
	 */
	protected String resultNumber;
	/**
	 * Advances by `limit` for each extra page (0, 24, 48, ...), and steps back when that page fails.
	 * It goes back to 0 whenever a new sort is picked or a filter change reloads the list.
	 */
	protected int mCurrentOffset = 0;
	/**
	 * Page size, sent as the limit parameter and used as the step for mCurrentOffset.
	 */
	protected int limit = 24;
	/**
	 * Gate for loading more: cleared when a page request starts and set again by its callback, so
	 * repeated idle events cannot stack requests.
	 */
	protected boolean isOnscroll = true;
	protected boolean isSort = false;
	/**
	 * Selected sort code, which decides which check mark the sort dialog shows when it opens.
	 */
	protected int mCurentSort = SORT_NONE;
	/**
	 * Raised by the filter callbacks so that the next onResume reloads from offset 0 instead of
	 * redrawing the cached results.
	 */
	protected boolean is_back_filter;
	/**
	 * Attribute-to-value map sent as the filter parameter. Null means no filter is applied, and
	 * the parameter is then left out.
	 */
	protected JSONObject jsonFilter;

	protected View.OnClickListener onClickSort;
	/**
	 * Scroll listener that both drives paging and shows or hides the bottom menu by scroll
	 * direction.
	 */
	protected AbsListView.OnScrollListener OnScrollGrid;

	protected ProductListZThemeDelegate mDelegate;

	/**
	 * Rows and check marks of the sort dialog, reassigned each time createSort inflates a new
	 * layout.
	 */
	RelativeLayout rlt_popularity;
	RelativeLayout rlt_brand_az;
	RelativeLayout rlt_brand_za;
	RelativeLayout rlt_name_az;
	RelativeLayout rlt_name_za;
	ImageView img_popularity;
	ImageView img_brand_az;
	ImageView img_brand_za;
	ImageView img_name_az;
	ImageView img_name_za;
	Context mContext;

	/**
	 * The context is used to inflate the sort layout, load the check drawable and build the
	 * dialog.
	 */
	public ProductListZThemeController(Context context) {
		this.mContext = context;
	}
	
	public boolean isBackFilter() {
		return is_back_filter;
	}

	/**
	 * Setter
	 *
	 * @param pName
	 * @param pId
	 */
	public void setCategory(String pName, String pId) {
		// The id is sent as category_id on every request; "-1" is the default when no category has
		// been set.
		this.mName = pName;
		this.mID = pId;
	}

	public void setmSortType(String pSortType) {
		this.mSortType = pSortType;
	}

	/**
	 * Getter
	 * 
	 */
	public View.OnClickListener getOnClickSort() {
		return this.onClickSort;
	}

	public AbsListView.OnScrollListener getOnScrollGrid() {
		return this.OnScrollGrid;
	}

	@Override
	public void onStart() {
		// Builds the listeners handed out by getOnClickSort and getOnScrollGrid, then loads the
		// first page with the current offset, sort and filter.
		createControllerAction();
		requestListProduct();
	}

	protected void createControllerAction() {
		onClickSort = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// create sort
				createSort();
			}
		};

		OnScrollGrid = new AbsListView.OnScrollListener() {

			// First visible row seen at the previous onScroll call, used to tell the scroll
			// direction.
			int currentFirstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Paging fires only when scrolling stops with the last visible row at or past
				// count - threshold, that is, when the final row is on screen.
				int threshold = 1;
				int count = view.getCount();
				if (scrollState == SCROLL_STATE_IDLE) {
					if (view.getLastVisiblePosition() >= count - threshold) {
						// Example: with 60 results and 48 rows loaded (offset 24), 60 > 48, so the
						// offset moves to 48 and the third page is requested. Once 60 rows are
						// loaded, nothing more is asked for.
						if (Integer.parseInt(resultNumber) > count) {
							if (isOnscroll) {
								mCurrentOffset = mCurrentOffset + limit;
								isOnscroll = false;
								requestMoreListProduct();
							}
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItem) {
				// Scrolling up (first visible row decreasing) shows the bottom menu, and scrolling
				// down hides it. An unchanged row leaves the menu as it is.
				if (currentFirstVisibleItem > firstVisibleItem) {
					mDelegate.setVisibilityMenuBotton(true);
				} else if (currentFirstVisibleItem < firstVisibleItem) {
					mDelegate.setVisibilityMenuBotton(false);
				}
				currentFirstVisibleItem = firstVisibleItem;
			}
		};
	}

	/**
	 * create sort For product list
	 */
	protected void createSort() {
		// create layout
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh layout is inflated on each open, so the row and image fields always point at the
		// dialog currently shown.
		View layout = inflater.inflate(Rconfig.getInstance().layout("theme1_sort_layout"), null);

		TextView tv_popularity = (TextView) layout.findViewById(Rconfig.getInstance().id("tv_popularity"));
		tv_popularity.setText(Config.getInstance().getText("None"));
		TextView tv_brandAZ = (TextView) layout.findViewById(Rconfig.getInstance().id("tv_brand_a_to_z"));
		tv_brandAZ.setText(Config.getInstance().getText("Price: Low to High"));
		TextView tv_brandZA = (TextView) layout.findViewById(Rconfig.getInstance().id("tv_brand_z_to_a"));
		tv_brandZA.setText(Config.getInstance().getText("Price: High to Low"));
		TextView tv_nameAZ = (TextView) layout.findViewById(Rconfig.getInstance().id("tv_name_a_to_z"));
		tv_nameAZ.setText(Config.getInstance().getText("Name: A -> Z"));
		TextView tv_nameZA = (TextView) layout.findViewById(Rconfig.getInstance().id("tv_name_z_to_a"));
		tv_nameZA.setText(Config.getInstance().getText("Name: Z -> A"));
		
		rlt_popularity = (RelativeLayout) layout.findViewById(Rconfig.getInstance().id("rlt_popularity"));
		img_popularity = (ImageView) layout.findViewById(Rconfig.getInstance().id("img_popularity"));

		rlt_brand_az = (RelativeLayout) layout.findViewById(Rconfig.getInstance().id("rlt_brand_az"));
		img_brand_az = (ImageView) layout.findViewById(Rconfig.getInstance().id("img_brand_az"));

		rlt_brand_za = (RelativeLayout) layout.findViewById(Rconfig.getInstance().id("rlt_brand_za"));
		img_brand_za = (ImageView) layout.findViewById(Rconfig.getInstance().id("img_brand_za"));

		rlt_name_az = (RelativeLayout) layout.findViewById(Rconfig.getInstance().id("rlt_name_az"));
		img_name_az = (ImageView) layout.findViewById(Rconfig.getInstance().id("img_name_az"));

		rlt_name_za = (RelativeLayout) layout.findViewById(Rconfig.getInstance().id("rlt_name_za"));
		img_name_za = (ImageView) layout.findViewById(Rconfig.getInstance().id("img_name_za"));
		
		// add image checked
		Drawable drawable = mContext.getResources().getDrawable(Rconfig.getInstance().getIdDraw("theme1_image_checked"));
		// One drawable tinted in the main color is shared by all five check marks; afterwards only
		// their visibility changes.
		drawable.setColorFilter(Config.getInstance().getColorMain(), PorterDuff.Mode.SRC_ATOP);
		img_popularity.setBackgroundDrawable(drawable);
		img_brand_az.setBackgroundDrawable(drawable);
		img_brand_za.setBackgroundDrawable(drawable);
		img_name_az.setBackgroundDrawable(drawable);
		img_name_za.setBackgroundDrawable(drawable);
		
		// check current sort
		if (mCurentSort == SORT_NONE) {
			// Only the check for the stored sort is made visible here; the others keep the
			// visibility set in the layout.
			img_popularity.setVisibility(View.VISIBLE);
		} else if (mCurentSort == SORT_PRICE_LOW_HIGH) {
			img_brand_az.setVisibility(View.VISIBLE);
		} else if (mCurentSort == SORT_PRICE_HIGH_LOW) {
			img_brand_za.setVisibility(View.VISIBLE);
		} else if (mCurentSort == SORT_NAME_AZ) {
			img_name_az.setVisibility(View.VISIBLE);
		} else if (mCurentSort == SORT_NAME_ZA) {
			img_name_za.setVisibility(View.VISIBLE);
		}

		// create dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(
				mContext);
		builder.setView(layout);
		final AlertDialog alertDialog = builder.create();
		// Touching outside closes the dialog without changing the sort or reloading.
		alertDialog.setCanceledOnTouchOutside(true);

		rlt_popularity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// Each row handler stores its code, moves the check mark to its own row, closes
				// the dialog and reloads from offset 0 with the new sort_option.
				mCurentSort = SORT_NONE;
				
				img_popularity.setVisibility(View.VISIBLE);
				img_brand_az.setVisibility(View.GONE);
				img_brand_za.setVisibility(View.GONE);
				img_name_az.setVisibility(View.GONE);
				img_name_za.setVisibility(View.GONE);
				
				alertDialog.dismiss();

				if (mCurentSort > -1) {
					// From here on the sort option is the numeric code as text, for example "0"
					// for this row.
					mSortType = String.valueOf(mCurentSort);
					isSort = true;
					 // set current offset for the first time load
					mCurrentOffset = 0;
					requestListProduct();
				}
			}
		});
		
		rlt_brand_az.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				mCurentSort = SORT_PRICE_LOW_HIGH;
				
				img_brand_az.setVisibility(View.VISIBLE);
				img_brand_za.setVisibility(View.GONE);
				img_name_az.setVisibility(View.GONE);
				img_name_za.setVisibility(View.GONE);
				img_popularity.setVisibility(View.GONE);
				
				alertDialog.dismiss();

				if (mCurentSort > -1) {
					mSortType = String.valueOf(mCurentSort);
					isSort = true;
					 // set current offset for the first time load
					mCurrentOffset = 0;
					requestListProduct();
				}
			}
		});

		rlt_brand_za.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				mCurentSort = SORT_PRICE_HIGH_LOW;
				
				img_brand_za.setVisibility(View.VISIBLE);
				img_name_az.setVisibility(View.GONE);
				img_name_za.setVisibility(View.GONE);
				img_popularity.setVisibility(View.GONE);
				img_brand_az.setVisibility(View.GONE);
				
				alertDialog.dismiss();

				if (mCurentSort > -1) {
					mSortType = String.valueOf(mCurentSort);
					isSort = true;
					 // set current offset for the first time load
					mCurrentOffset = 0;
					requestListProduct();
				}
			}
		});

		rlt_name_az.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				mCurentSort = SORT_NAME_AZ;
				
				img_name_az.setVisibility(View.VISIBLE);
				img_name_za.setVisibility(View.GONE);
				img_popularity.setVisibility(View.GONE);
				img_brand_az.setVisibility(View.GONE);
				img_brand_za.setVisibility(View.GONE);
				
				alertDialog.dismiss();

				if (mCurentSort > -1) {
					mSortType = String.valueOf(mCurentSort);
					isSort = true;
					// set current offset for the first time load
					mCurrentOffset = 0;
					requestListProduct();
				}
			}
		});

		rlt_name_za.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				mCurentSort = SORT_NAME_ZA;
				
				img_name_za.setVisibility(View.VISIBLE);
				img_popularity.setVisibility(View.GONE);
				img_brand_az.setVisibility(View.GONE);
				img_brand_za.setVisibility(View.GONE);
				img_name_az.setVisibility(View.GONE);
				
				alertDialog.dismiss();

				if (mCurentSort > -1) {
					mSortType = String.valueOf(mCurentSort);
					isSort = true;
					// set current offset for the first time load
					mCurrentOffset = 0;
					requestListProduct();
				}
			}
		});

		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// Tablets get a centered dialog. Phones pin it to the top at full width, 220 pixels down.
		if (DataLocal.isTablet) {
			wlp.gravity = Gravity.CENTER;
		} else {
			wlp.gravity = Gravity.TOP | Gravity.FILL_HORIZONTAL;
			wlp.x = 0;
			wlp.y = 220;
		}
		// Clears the dimming behind the dialog, so the list stays fully visible while sorting.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		alertDialog.show();
	}

	protected void requestListProduct() {
		// Starts a fresh load. A new ListCategoryModel replaces mModel, so later paging and
		// onResume work with this model's params, JSON and collection.
		mDelegate.showLoading();

		mModel = new ListCategoryModel();
		((ListCategoryModel) mModel).setCategoryID(mID);
		mModel.addParam("category_id", mID);
		mModel.addParam("offset", String.valueOf(mCurrentOffset));
		mModel.addParam("limit", String.valueOf(limit));
		mModel.addParam("sort_option", mSortType);
		// Fixed 600 by 600 image size, whereas the search subclass takes the size from Config.
		mModel.addParam("width", "600");
		mModel.addParam("height", "600");
		if (jsonFilter != null) {
			mModel.addParam("filter", jsonFilter);
		}
		mModel.setDelegate(new ModelDelegate() {

			@Override
			public void callBack(String content, boolean isSuccess) {
				// The loading and footer indicators are cleared whether or not the request
				// succeeded; on failure nothing else changes.
				mDelegate.dismissLoading();
				mDelegate.removeFooterView();
				if (isSuccess) {
					// On success, content holds the total result count, which both the quantity
					// display and the scroll listener use.
					resultNumber = content;
					mDelegate.setQty(resultNumber);
					// update product id
					ArrayList<String> pIDs = new ArrayList<String>();
					try {
						// Product ids come from the first object of the OTHER array in the
						// response JSON. If that path is missing, the exception is printed, the
						// ids read so far (possibly none) are still passed on, and the view is
						// updated.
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
				}
			}

		});
		mModel.request();
	}

	protected void requestMoreListProduct() {
		// Reuses the model from requestListProduct and sets its params again with the advanced
		// offset, so a first load must have run before this.
		mDelegate.addFooterView();
		((ListCategoryModel) mModel).setCategoryID(mID);
		mModel.addParam("category_id", mID);
		mModel.addParam("offset", String.valueOf(mCurrentOffset));
		mModel.addParam("limit", String.valueOf(limit));
		mModel.addParam("sort_option", mSortType);
		mModel.addParam("width", "600");
		mModel.addParam("height", "600");
		if (jsonFilter != null) {
			mModel.addParam("filter", jsonFilter);
		}
		mModel.setDelegate(new ModelDelegate() {

			@Override
			public void callBack(String content, boolean isSuccess) {
				// Unlike the first load, no loading indicator is shown; only the list footer marks
				// progress, and the displayed count is not updated.
				mDelegate.removeFooterView();
				if (isSuccess) {
					resultNumber = content;
					mDelegate.updateView(mModel.getCollection());
					isOnscroll = true;
				} else {
					// The page that failed is asked for again on the next scroll.
					mCurrentOffset = mCurrentOffset - limit;
					isOnscroll = true;
				}
			}
		});
		mModel.request();
	}
	
    @Override
    public void onResume() {
    	Log.e("ProductListTheme1Controller", "onResume 01");
    	// A filter change since the last pass reloads from the first page. Otherwise the current
    	// model's ids and collection are passed to the view again without a new request.
    	if (is_back_filter) {
    		Log.e("ProductListTheme1Controller", "onResume 02");
    		is_back_filter = false;
    		mCurrentOffset = 0;
    		requestListProduct();
    	} else {
    		Log.e("ProductListTheme1Controller", "onResume 03");
    		// update product id
    		ArrayList<String> pIDs = new ArrayList<String>();
    		try {
    			// Reads the ids from the same OTHER entry as the load callback; on a JSON error,
    			// the ids read so far are passed on.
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
    	}
    }

	/**
	 * Setter
	 * 
	 * @param pDelegate
	 */
	public void setDelegate(ProductListZThemeDelegate pDelegate) {
		this.mDelegate = pDelegate;
	}

	@Override
	public void requestFilter(FilterEntity filter) {
		// Creates jsonFilter on first use. Each selected value is put under the entity's
		// attribute, so if several values are selected, only the last one is kept.
		if (filter != null) {
			if (jsonFilter == null) {
				jsonFilter = new JSONObject();
			}
			String attribute = filter.getmAttribute();
			Log.e("ProductListTheme1Controller ", "request filter " + attribute);
			ArrayList<ValueFilterEntity> valueEntity = filter.getmValueFilters();
			Log.e("ProductListTheme1Controller ", "request filter 001");
			if (valueEntity != null && valueEntity.size() > 0) {
				for (int i = 0; i < valueEntity.size(); i++) {
					ValueFilterEntity filterValue = valueEntity.get(i);
					if (filterValue.isSelected()) {
						String value = filterValue.getmValue();
						// Pairs are skipped when Utils.validateString rejects the attribute or the
						// value.
						if (Utils.validateString(attribute)
								&& Utils.validateString(value)) {
							try {
								Log.e("ProductListTheme1Controller ", "request filter 002");
								jsonFilter.put(attribute, value);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
				Log.e("ProductListTheme1Controller ", "request filter 003");
				// The reload flag is raised whenever the entity has values, even if none of them
				// was selected.
				is_back_filter = true;
			}
		}
		
	}

	@Override
	public void clearAllFilter() {
		// Drops every filter, so the next reload leaves the filter parameter out.
		jsonFilter = null;
		is_back_filter = true;
	}

	@Override
	public void clearFilter(FilterState filter) {
		if (filter != null) {
			// With no filter map there is nothing to remove, and the reload flag is not raised.
			if (jsonFilter != null) {
				String attribute = filter.getAttribute();
				if (jsonFilter.has(attribute)) {
					jsonFilter.remove(attribute);
				}
				is_back_filter = true;
			}
		}
		
	}
}
