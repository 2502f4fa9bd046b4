package com.obvofen.core.base.model.collection;

import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The entities a model has loaded and the last reply they came with.
 */
public class SimiCollection {
	protected ArrayList<SimiEntity> mCollection = new ArrayList<SimiEntity>();
	protected JSONObject mJSON;

	public ArrayList<SimiEntity> getCollection() {
		return mCollection;
	}

	public JSONObject getJSON() {
		return mJSON;
	}

	public void setJSON(JSONObject json) {
		mJSON = json;
	}
}
