package com.obvofen.event;

import android.util.Log;

import com.obvofen.config.Config;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The event registry of the settings names, for each event, the classes that hook into it and
 * the method each is told. Dispatching creates them through their (String method, cache)
 * constructor; they read and change what the cache holds.
 */
public class SimiEvent {

	public static void dispatchEvent(String name, Object cache) {
		JSONArray events = Config.getInstance().getEvents();
		for (int i = 0; events != null && i < events.length(); i++) {
			JSONObject event = events.optJSONObject(i);
			if (name.equals(event.optString("event"))) {
				try {
					Class.forName(event.getString("class"))
							.getConstructor(String.class, cache.getClass())
							.newInstance(event.getString("method"), cache);
				} catch (Exception e) {
					Log.e("SimiEvent", "Event " + name + " failed", e);
				}
			}
		}
	}
}
