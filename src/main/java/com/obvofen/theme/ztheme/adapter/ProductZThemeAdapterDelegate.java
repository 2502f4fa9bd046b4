/*
 * Gives a product child page the ID of the page the pager currently shows.
 */
package com.obvofen.theme.ztheme.adapter;

public interface ProductZThemeAdapterDelegate {
	String getCurrentID();
}
