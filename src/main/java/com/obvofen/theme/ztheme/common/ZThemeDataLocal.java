/*
 * Keeps up to ten recently viewed products as one JSON array of id and image pairs in the private
 * preferences file ztheme, opened from whatever context SimiManager reports as current. Saving
 * reads the stored list, puts the new item first and copies the others after it, so the stored
 * order is newest first.
 */
package com.obvofen.theme.ztheme.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.theme.ztheme.slidemenu.entity.ItemRecentViewed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The recently viewed products, newest first, kept in the app's preferences so that they last
 * across restarts.
 */
public class ZThemeDataLocal {
	private static final String RECENT_VIEWED = "recent_viewed";
	private static final int MAX_RECENT_VIEWED = 10;
	private static ZThemeDataLocal instance;

	public static ZThemeDataLocal getIntance() {
		if (instance == null) {
			instance = new ZThemeDataLocal();
		}
		return instance;
	}

	protected SharedPreferences getPreferences() {
		return SimiManager.getIntance().getCurrentContext()
				.getSharedPreferences("ztheme", Context.MODE_PRIVATE);
	}

	public ArrayList<ItemRecentViewed> getArrayItemRcentView() {
		ArrayList<ItemRecentViewed> items = new ArrayList<ItemRecentViewed>();
		try {
			// A missing key reads as an empty array, so the first run yields an empty list. A
			// malformed entry ends the loop, and the items read before it are returned.
			JSONArray json = new JSONArray(getPreferences().getString(RECENT_VIEWED, "[]"));
			for (int i = 0; i < json.length(); i++) {
				ItemRecentViewed item = new ItemRecentViewed();
				item.setID(json.getJSONObject(i).getString("id"));
				item.setURLImage(json.getJSONObject(i).getString("image"));
				items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return items;
	}

	/** The product moves to the front; the oldest beyond the tenth is dropped. */
	public void saveItemRecentViewed(ItemRecentViewed item) {
		JSONArray json = new JSONArray();
		try {
			json.put(new JSONObject().put("id", item.getID()).put("image", item.getURLImage()));
			for (ItemRecentViewed old : getArrayItemRcentView()) {
				// Skipping the same id drops its earlier copy, so viewing a product again moves it
				// to the front instead of listing it twice. The length check counts the new item:
				// with ten stored and a new id, the tenth old entry is left out.
				if (!old.getID().equals(item.getID()) && json.length() < MAX_RECENT_VIEWED) {
					json.put(new JSONObject().put("id", old.getID()).put("image", old.getURLImage()));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs even after a JSON failure, and then stores whatever the array held when the
		// failure happened.
		getPreferences().edit().putString(RECENT_VIEWED, json.toString()).apply();
	}
}
