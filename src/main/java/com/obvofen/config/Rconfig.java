/*
 * Turns resource names into ids through getIdentifier, on the context given by setmContext, which
 * must be set before any lookup. Each helper only fixes the resource type; getIdDraw and drawable
 * give the same result.
 */
package com.obvofen.config;

import android.content.Context;

/**
 * Looks the app's resources up by name.
 */
public class Rconfig {
	private static Rconfig instance;
	protected Context mContext;

	public static Rconfig getInstance() {
		if (instance == null) {
			instance = new Rconfig();
		}
		return instance;
	}

	public void setmContext(Context context) {
		mContext = context;
	}

	public int getId(String name, String type) {
		// A name not found in the package gives 0.
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}

	public int layout(String name) {
		return getId(name, "layout");
	}

	public int id(String name) {
		return getId(name, "id");
	}

	public int drawable(String name) {
		return getId(name, "drawable");
	}

	public int string(String name) {
		return getId(name, "string");
	}

	public int getIdDraw(String name) {
		return getId(name, "drawable");
	}
}
