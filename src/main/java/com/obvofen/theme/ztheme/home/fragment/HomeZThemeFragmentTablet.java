package com.obvofen.theme.ztheme.home.fragment;

/**
 * The home of a tablet screen: the same parts in the tablet layout.
 */
public class HomeZThemeFragmentTablet extends HomeZThemeFragment {

	@Override
	protected String getLayoutName() {
		return "ztheme_home_tablet_layout";
	}
}
