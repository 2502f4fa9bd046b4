package com.obvofen.core.base.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obvofen.config.Config;
import com.obvofen.config.Constants;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.base.model.collection.SimiCollection;
import com.obvofen.core.base.model.entity.SimiEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Asks the shop server for one kind of data: the params go as a JSON body by POST to the base URL
 * plus the model's path, on a background thread, and the delegate hears back on the main thread.
 * The collection keeps the entities of every request the model made, so a later page appends.
 */
public class SimiModel {
	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	protected String mUrlAction;
	protected JSONObject mParams = new JSONObject();
	protected JSONObject mJSON;
	protected SimiCollection collection = new SimiCollection();
	protected ModelDelegate mDelegate;

	public SimiModel(String urlAction) {
		mUrlAction = urlAction;
	}

	/** A text, a JSONObject or a JSONArray sent under the key. */
	public void addParam(String key, Object value) {
		try {
			mParams.put(key, value);
		} catch (JSONException e) {
			Log.e("SimiModel", "param " + key, e);
		}
	}

	public void setDelegate(ModelDelegate delegate) {
		mDelegate = delegate;
	}

	public JSONObject getJSON() {
		return mJSON;
	}

	public SimiCollection getCollection() {
		return collection;
	}

	public void request() {
		final String url = Config.getInstance().getBaseUrl() + mUrlAction;
		final String body = mParams.toString();
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject reply = null;
				try {
					reply = post(url, body);
				} catch (Exception e) {
					Log.e("SimiModel", "POST " + url, e);
				}
				final JSONObject json = reply;
				sHandler.post(new Runnable() {
					@Override
					public void run() {
						onReply(json);
					}
				});
			}
		}).start();
	}

	protected JSONObject post(String url, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
				: connection.getErrorStream();
		String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return new JSONObject(text);
	}

	protected void onReply(JSONObject json) {
		String message = "";
		boolean isSuccess = false;
		if (json != null) {
			mJSON = json;
			collection.setJSON(json);
			isSuccess = Constants.SUCCESS.equals(json.optString(Constants.STATUS));
			JSONArray messages = json.optJSONArray(Constants.MESSAGE);
			if (messages != null && messages.length() > 0) {
				message = messages.optString(0);
			}
			JSONArray data = json.optJSONArray(Constants.DATA);
			if (isSuccess && data != null) {
				for (int i = 0; i < data.length(); i++) {
					collection.getCollection().add(createEntity(data.optJSONObject(i)));
				}
			}
		}
		if (mDelegate != null) {
			mDelegate.callBack(message, isSuccess);
		}
	}

	/** The entity of one object of the reply's data. */
	protected SimiEntity createEntity(JSONObject json) {
		return new SimiEntity(json);
	}
}
