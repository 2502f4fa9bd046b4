package com.obvofen.core.slidemenu.entity;

import android.graphics.drawable.Drawable;

/**
 * An item of the slide menu: a screen with its icon (or icon URL), a separator, or a view of its
 * own (CUSTOME_TYPE). A CMS page item carries the page's content.
 */
public class ItemNavigation {
	public static final int NORMAL_TYPE = 0;
	public static final int CUSTOME_TYPE = 1;

	protected String mName;
	protected String mUrl;
	protected Drawable mIcon;
	protected String mContent;
	protected int mType = NORMAL_TYPE;
	protected boolean isSparator = false;

	public ItemNavigation(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public Drawable getIcon() {
		return mIcon;
	}

	public void setIcon(Drawable icon) {
		mIcon = icon;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		mContent = content;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		mType = type;
	}

	public boolean isSparator() {
		return isSparator;
	}

	public void setSparator(boolean sparator) {
		isSparator = sparator;
	}
}
