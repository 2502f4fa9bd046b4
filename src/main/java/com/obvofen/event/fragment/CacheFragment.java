package com.obvofen.event.fragment;

import com.obvofen.core.base.fragment.SimiFragment;

/** Carries a fragment through a fragment event; a hook may put another one in its place. */
public class CacheFragment {
	protected SimiFragment mFragment;

	public CacheFragment(SimiFragment fragment) {
		mFragment = fragment;
	}

	public SimiFragment getFragment() {
		return mFragment;
	}

	public void setFragment(SimiFragment fragment) {
		mFragment = fragment;
	}
}
