/*
 * Shows recently viewed products as image tiles and opens the full-image product screen when one
 * is tapped. The constructor takes the list from ZThemeDataLocal and collects the item IDs into
 * mListID. Every tap passes that list on, so the opened screen can page through all recent items.
 */
package com.obvofen.theme.ztheme.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvofen.common.DrawableManager;
import com.obvofen.common.Utils;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.theme.ztheme.catalog.product.fragment.ProductFullImageParentFragmentZTheme;
import com.obvofen.theme.ztheme.common.ZThemeDataLocal;
import com.obvofen.theme.ztheme.slidemenu.delegate.SlideMenuZThemeDelegate;
import com.obvofen.theme.ztheme.slidemenu.entity.ItemRecentViewed;

import java.util.ArrayList;

public class ItemRecentViewAdapter extends BaseAdapter {

	protected ArrayList<ItemRecentViewed> mItems;
	protected Context mContext;
	protected SlideMenuZThemeDelegate mDelegate;
	protected ArrayList<String> mListID;

	public void setDelegate(SlideMenuZThemeDelegate mDelegate) {
		this.mDelegate = mDelegate;
	}

	/**
	 * Replaces the items but not mListID, which stays built from the list taken in the
	 * constructor.
	 */
	public void setArrayItemRecent(ArrayList<ItemRecentViewed> items) {
		this.mItems = items;
	}

	public ItemRecentViewAdapter(Context context) {
		this.mContext = context;
		mItems = ZThemeDataLocal.getIntance().getArrayItemRcentView();
		mListID = getListID();
	}

	protected ArrayList<String> getListID() {
		ArrayList<String> id_list = new ArrayList<String>();
		// Order is kept, so index i of mListID is the ID of item i.
		for (int index = 0; index < mItems.size(); index++) {
			id_list.add(mItems.get(index).getID());
		}
		return id_list;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int id) {
		// Every row reports ID 0.
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(Rconfig.getInstance()
						.layout("ztheme_recentview_layout"), null, false);

		ImageView img_recent_view = (ImageView) view.findViewById(Rconfig
				.getInstance().id("img_recent_view"));

		final ItemRecentViewed item = (ItemRecentViewed) this.getItem(position);
		String url = item.getURLImage();
		// A URL that fails Utils.validateString skips the fetch, and the image view stays as
		// inflated.
		if (Utils.validateString(url)) {
			DrawableManager.fetchDrawableOnThread(url, img_recent_view); // Run a Thread to get image
		}
		img_recent_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ProductFullImageParentFragmentZTheme fragment = new ProductFullImageParentFragmentZTheme();
				String id = item.getID();
				// If the ID fails validation, the tap does nothing: the menu stays open and no
				// screen is shown.
				if (Utils.validateString(id)) {
					if (mDelegate != null) { // Close Slide Menu
						mDelegate.closeSlideMenu();
					}
					// With no list, the new screen gets only the single product ID.
					if(mListID!=null && mListID.size()>0){
						fragment.setListIDProduct(mListID);
					}
					
					fragment.setProductID(id);
					SimiManager.getIntance().replaceFragment(fragment);
				}

			}
		});
		return view;
	}
}
