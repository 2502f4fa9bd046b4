/*
 * Reads the contact reply through the base entity: getList turns the JSON array under a key into
 * strings, and each named getter calls getList or getData with a fixed key.
 */
package com.obvofen.plugins.instantcontact.entity;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The shop's contact details: phone numbers, numbers for messages, e-mail addresses, a website,
 * the screen's style and its colour.
 */
public class ContactUsEntity extends SimiEntity {

	public ContactUsEntity(JSONObject json) {
		super(json);
	}

	/**
	 * Returns null, not an empty list, when the key is absent or its value is not an array; each
	 * element goes through optString, so a number in the array comes back as its text.
	 */
	public ArrayList<String> getList(String key) {
		JSONArray json = mJSON.optJSONArray(key);
		if (json == null) {
			return null;
		}
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < json.length(); i++) {
			list.add(json.optString(i));
		}
		return list;
	}

	public ArrayList<String> getPhone() {
		return getList("phone");
	}

	public ArrayList<String> getMessage() {
		return getList("message");
	}

	public ArrayList<String> getEmail() {
		return getList("email");
	}

	public String getWebsite() {
		return getData("website");
	}

	public String getStyle() {
		return getData("style");
	}

	public String getActiveColor() {
		return getData("activecolor");
	}
}
