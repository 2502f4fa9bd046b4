package com.obvofen.theme.ztheme.slidemenu.entity;

/**
 * A product the user has looked at: its id and first image.
 */
public class ItemRecentViewed {
	protected String mID;
	protected String mURLImage;

	public String getID() {
		return mID;
	}

	public void setID(String id) {
		mID = id;
	}

	public String getURLImage() {
		return mURLImage;
	}

	public void setURLImage(String url) {
		mURLImage = url;
	}
}
