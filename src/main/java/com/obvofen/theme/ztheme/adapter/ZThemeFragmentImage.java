/*
 * One zoomable product image page. onCreateView inflates the zoom layout, hands the delegate to
 * its TouchImageViewZTheme and, when a URL is set, starts loading the image into that view through
 * DrawableManager.
 */
package com.obvofen.theme.ztheme.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvofen.common.DrawableManager;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.theme.ztheme.catalog.product.delegate.ProductDelegateZTheme;
import com.obvofen.theme.ztheme.common.TouchImageViewZTheme;

@SuppressLint("ClickableViewAccessibility")
public class ZThemeFragmentImage extends SimiFragment {

	protected ProductDelegateZTheme mDelegate;

	public void setDelegate(ProductDelegateZTheme delegate) {
		this.mDelegate = delegate;
	}
	private String res;
	protected String nameProduct;
	/**
	 * Used when the framework recreates the fragment; res and nameProduct then stay null, so the
	 * image view is left empty.
	 */
	public ZThemeFragmentImage() {

	}
	public ZThemeFragmentImage(String resource, String name) {
		res = resource;
		nameProduct = name;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				Rconfig.getInstance().layout("ztheme_image_zoom_product_layout"),
				container, false);

		TouchImageViewZTheme imv_image = (TouchImageViewZTheme) rootView
				.findViewById(Rconfig.getInstance().id(
						"core_image_zoom_product_img"));
		// The delegate is null unless setDelegate was called before the view was created.
		imv_image.setDelegate(this.mDelegate);
		if (res != null) {
			// Logged at error level every time the view is created.
			Log.e("ZTheme Image Fragment ", "Product " + nameProduct + "URL " + res);
			DrawableManager.fetchDrawableOnThreadForZTheme(res, imv_image);
		}

		return rootView;
	}

}
