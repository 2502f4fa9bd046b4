/*
 * Inflates the home layout and sets up the search bar. On a first creation it asks listeners of
 * the event HomeZThemeFragment for a fragment to place in home_content.
 */
package com.obvofen.theme.ztheme.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.event.SimiEvent;
import com.obvofen.event.fragment.CacheFragment;
import com.obvofen.theme.ztheme.catalog.category.block.SearchZThemeBlock;

/**
 * ZTheme's home: the search bar over all products, and below it what the themes hook in through
 * the event "HomeZThemeFragment" (FashionOne's root categories).
 */
public class HomeZThemeFragment extends SimiFragment {

	/**
	 * The tablet subclass overrides this to swap in its own layout.
	 */
	protected String getLayoutName() {
		return "ztheme_home_layout";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout(getLayoutName()), container, false);
		new SearchZThemeBlock(rootView, getActivity()).initView();

		int content = Rconfig.getInstance().id("home_content");
		// The check stops a child fragment restored after recreation from being replaced by a new
		// one. If no listener sets a fragment on the cache, the area stays empty.
		if (getChildFragmentManager().findFragmentById(content) == null) {
			CacheFragment cache = new CacheFragment(null);
			SimiEvent.dispatchEvent("HomeZThemeFragment", cache);
			if (cache.getFragment() != null) {
				getChildFragmentManager().beginTransaction().replace(content, cache.getFragment()).commit();
			}
		}
		return rootView;
	}
}
