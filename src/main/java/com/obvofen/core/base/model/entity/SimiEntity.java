package com.obvofen.core.base.model.entity;

import org.json.JSONObject;

/**
 * One object of a server reply. Entities read their fields from its JSON.
 */
public class SimiEntity {
	protected JSONObject mJSON;

	public SimiEntity(JSONObject json) {
		mJSON = json;
	}

	public JSONObject getJSONObject() {
		return mJSON;
	}

	/** The value under the key as text, null when it is missing or JSON null. */
	public String getData(String key) {
		return mJSON.isNull(key) ? null : mJSON.optString(key, null);
	}
}
