package com.obvofen.theme.ztheme.catalog.product.delegate;

import android.view.View;

import com.obvofen.core.base.delegate.SimiDelegate;

/**
 * The full-image product screen: its top and bottom bars, the price and the option view.
 */
public interface ProductDelegateZTheme extends SimiDelegate {
	void onVisibleTopBottom(boolean isVisible);

	void onUpdateOptionView(View view);

	void onUpdatePriceView(View view);

	boolean isShown();

	String[] getImage();
}
