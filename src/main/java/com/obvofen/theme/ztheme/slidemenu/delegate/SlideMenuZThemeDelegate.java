/*
 * A callback that a host implements so menu items can close the slide menu.
 */
package com.obvofen.theme.ztheme.slidemenu.delegate;

public interface SlideMenuZThemeDelegate {
	void closeSlideMenu();
}
