package com.obvofen.core.base.manager;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.event.SimiEvent;
import com.obvofen.event.fragment.CacheFragment;

public class SimiManager {
	private static SimiManager instance;
	protected FragmentActivity mCurrentActivity;

	public static SimiManager getIntance() {
		if (instance == null) {
			instance = new SimiManager();
		}
		return instance;
	}

	public void setCurrentActivity(FragmentActivity activity) {
		mCurrentActivity = activity;
	}

	public FragmentActivity getCurrentActivity() {
		return mCurrentActivity;
	}

	public Context getCurrentContext() {
		return mCurrentActivity;
	}

	/**
	 * Dispatches the event named after the fragment's class, so a theme may swap it, and shows
	 * what comes back in the content frame. The screen it covers goes on the back stack.
	 */
	public void replaceFragment(SimiFragment fragment) {
		CacheFragment cache = new CacheFragment(fragment);
		SimiEvent.dispatchEvent(fragment.getClass().getSimpleName(), cache);
		int container = Rconfig.getInstance().id("container");
		FragmentManager manager = mCurrentActivity.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction()
				.replace(container, cache.getFragment());
		if (manager.findFragmentById(container) != null) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	public void showToast(String message) {
		Toast.makeText(mCurrentActivity, message, Toast.LENGTH_SHORT).show();
	}
}
