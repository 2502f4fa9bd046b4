package com.obvofen.event.activity;

import android.app.Activity;

/** Carries the activity through an activity event. */
public class CacheActivity {
	protected Activity mActivity;

	public CacheActivity(Activity activity) {
		mActivity = activity;
	}

	public Activity getActivity() {
		return mActivity;
	}
}
