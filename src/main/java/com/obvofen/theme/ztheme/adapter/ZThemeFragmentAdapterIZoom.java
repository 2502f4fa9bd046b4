/*
 * Pager adapter for a product image gallery: each image URL becomes one ZThemeFragmentImage that
 * carries the product name and the shared delegate.
 */
package com.obvofen.theme.ztheme.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obvofen.theme.ztheme.catalog.product.delegate.ProductDelegateZTheme;

public class ZThemeFragmentAdapterIZoom extends FragmentPagerAdapter {
	protected String[] images = {};
	protected ProductDelegateZTheme mDelegate;
	private int mCount;
	protected String nameProduct; 
    public ZThemeFragmentAdapterIZoom(FragmentManager fmChild, String[] Images, String name) {
        super(fmChild);
        this.images = Images;
		// The page count is fixed from the array passed in here; giving the images field a new
		// array later would not change it.
		mCount = images.length;
		nameProduct = name;
    }
    /**
     * Call this before pages are created: getItem copies the delegate into each new fragment, and
     * FragmentPagerAdapter keeps the fragments it has made, so a later call does not reach them.
     */
    public void setDelegate(ProductDelegateZTheme delegate)
    {
    	this.mDelegate = delegate;
    }
	@Override
	public Fragment getItem(int position) {
		ZThemeFragmentImage fm = new ZThemeFragmentImage(images[position], nameProduct);
		fm.setDelegate(mDelegate);
		return fm;
	}
	@Override
	public int getCount() {
		return mCount;
	}

}
