package com.obvofen.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Locale;
import java.util.Scanner;

/**
 * Settings of the app, read from assets/config.json: server, currency, colours, image size,
 * display texts and the event registry. The custom font set by a theme is applied to the text of
 * every screen through applyFont.
 */
public class Config {
	private static Config instance;
	protected JSONObject mSettings = new JSONObject();
	protected String mFontCustom;
	protected Typeface mTypeface;
	/** The custom font in each style, made once so that a text in it is seen to have it. */
	protected Typeface[] mStyledTypefaces = new Typeface[4];

	public static Config getInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	/**
	 * The system property "shop.url", when set, points the app at another server.
	 */
	public void loadSettings(Context context) {
		try {
			InputStream in = context.getAssets().open("config.json");
			mSettings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException("config.json cannot be read", e);
		}
		mFontCustom = null;
		mTypeface = null;
		mStyledTypefaces = new Typeface[4];
	}

	public String getBaseUrl() {
		return System.getProperty("shop.url", mSettings.optString("base_url"));
	}

	public JSONArray getEvents() {
		return mSettings.optJSONArray("events");
	}

	public String getText(String key) {
		JSONObject texts = mSettings.optJSONObject("texts");
		return texts == null ? key : texts.optString(key, key);
	}

	/**
	 * Currency symbol and two decimals: "15.0" gives "$15.00". Text that is no number is shown as it
	 * is after the symbol.
	 */
	public String getPrice(String price) {
		String symbol = mSettings.optString("currency_symbol");
		try {
			return String.format(Locale.US, "%s%.2f", symbol, Float.parseFloat(price));
		} catch (NumberFormatException e) {
			return symbol + price;
		}
	}

	public int getColorMain() {
		return Color.parseColor(mSettings.optString("color_main"));
	}

	public int getColorPrice() {
		return Color.parseColor(mSettings.optString("color_price"));
	}

	public int getColorSort() {
		return Color.parseColor(mSettings.optString("color_sort"));
	}

	public String getWidthImage() {
		return mSettings.optString("image_width");
	}

	public String getHeightImage() {
		return mSettings.optString("image_height");
	}

	public void setFontCustom(String path) {
		mFontCustom = path;
	}

	/**
	 * Gives every TextView under the view the custom font, keeping its bold or italic style.
	 */
	public void applyFont(View view) {
		if (mFontCustom == null) {
			return;
		}
		if (mTypeface == null) {
			mTypeface = Typeface.createFromAsset(view.getContext().getAssets(), mFontCustom);
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			Typeface current = tv.getTypeface();
			int style = current == null ? Typeface.NORMAL : current.getStyle();
			if (mStyledTypefaces[style] == null) {
				mStyledTypefaces[style] = Typeface.create(mTypeface, style);
			}
			if (current != mStyledTypefaces[style]) {
				tv.setTypeface(mStyledTypefaces[style]);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				applyFont(group.getChildAt(i));
			}
		}
	}
}
