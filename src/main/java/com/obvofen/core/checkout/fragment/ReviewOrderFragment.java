package com.obvofen.core.checkout.fragment;

import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.base.model.entity.SimiEntity;

/**
 * The order about to be placed, with the customer's addresses and what to show once it is placed;
 * a theme puts its own in its place (event "ReviewOrderFragment").
 */
public class ReviewOrderFragment extends SimiFragment {
	/** Once the order is placed the home shows. */
	public static final int AFTER_HOME = 0;

	protected int mAftercontroll = AFTER_HOME;
	protected SimiEntity mBillingAddress;
	protected SimiEntity mShippingAddress;

	public int getAftercontroll() {
		return mAftercontroll;
	}

	public SimiEntity getBillingAddress() {
		return mBillingAddress;
	}

	public void setBillingAddress(SimiEntity address) {
		mBillingAddress = address;
	}

	public SimiEntity getShippingAddress() {
		return mShippingAddress;
	}

	public void setShippingAddress(SimiEntity address) {
		mShippingAddress = address;
	}
}
