/*
 * Replaces core screens and settings with ztheme versions, chosen by an event string. The activity
 * constructor only handles the font change. The fragment constructor reads whichever fragment the
 * cache currently holds, copies the data the theme fragment needs from it, and stores the
 * replacement back in the cache. Each case casts the cached fragment to the core type it expects,
 * so the string must match the fragment in the cache; unmatched strings change nothing.
 */
package com.obvofen.theme.ztheme;

import com.obvofen.config.Config;
import com.obvofen.config.DataLocal;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.catalog.category.fragment.CategoryDetailFragment;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.core.catalog.product.fragment.BasicInforFragment;
import com.obvofen.core.catalog.product.fragment.ProductFragment;
import com.obvofen.core.checkout.fragment.ReviewOrderFragment;
import com.obvofen.event.activity.CacheActivity;
import com.obvofen.event.block.CacheBlock;
import com.obvofen.event.fragment.CacheFragment;
import com.obvofen.theme.ztheme.catalog.category.fragment.ProductListZThemeFragment;
import com.obvofen.theme.ztheme.catalog.product.fragment.BasicInforFragmentZTheme;
import com.obvofen.theme.ztheme.catalog.product.fragment.ProductFullImageParentFragmentZTheme;
import com.obvofen.theme.ztheme.checkout.fragment.CartZThemeFragment;
import com.obvofen.theme.ztheme.checkout.fragment.ReviewOrderZThemeFragment;
import com.obvofen.theme.ztheme.home.fragment.HomeZThemeFragment;
import com.obvofen.theme.ztheme.home.fragment.HomeZThemeFragmentTablet;

/**
 * Theme ztheme
 * 
 * @package com.obvofen.theme.ztheme
 */
public class ZTheme {

	public ZTheme(String str, CacheActivity activity) {
		// Any other string leaves the font unchanged, and the activity argument is not used.
		if (str.equals("changeFont")) {
			// change font
			Config.getInstance().setFontCustom("fonts/RobotoCondensed-Light.ttf");
		}
	}

	CacheBlock mCacheBlock;
	CacheFragment mCacheFragment;

	public ZTheme(String str, CacheFragment cacheFragment) {
		this.mCacheFragment = cacheFragment;
		switch (str) {
			case "changeHome":
				SimiFragment fragment;
				// DataLocal.isTablet picks the tablet home layout over the phone one.
				if (DataLocal.isTablet) {
					fragment = new HomeZThemeFragmentTablet();
				} else {
					fragment = new HomeZThemeFragment();
				}
				mCacheFragment.setFragment(fragment);
				break;

			case "changeReviewOrder":
				// The getAftercontroll value and both addresses are carried over so the themed
				// screen reviews the same order.
				ReviewOrderFragment rv_fragment = (ReviewOrderFragment) mCacheFragment.getFragment();
				fragment = new ReviewOrderZThemeFragment();
				((ReviewOrderZThemeFragment) fragment).setAfterControll(rv_fragment.getAftercontroll());
				((ReviewOrderZThemeFragment) fragment).setBilingAddress(rv_fragment.getBillingAddress());
				((ReviewOrderZThemeFragment) fragment).setShippingAddress(rv_fragment.getShippingAddress());
				mCacheFragment.setFragment(fragment);
				break;
			case "changeBasicInfor":
				// Uses the cacheFragment parameter, which is the same object as mCacheFragment.
				BasicInforFragment fragment_core = (BasicInforFragment) cacheFragment.getFragment();
				BasicInforFragmentZTheme fragment_theme = new BasicInforFragmentZTheme();
				Product product = fragment_core.getProduct();
				// With no product the core fragment stays in the cache and the themed one is
				// dropped.
				if (product != null) {
					fragment_theme.setProduct(product);
					cacheFragment.setFragment(fragment_theme);
				}
				break;
			case "changeCartPage":
				fragment = new CartZThemeFragment();
				mCacheFragment.setFragment(fragment);
				break;

			case "changeProductList":
				CategoryDetailFragment categoryDetailFragment = (CategoryDetailFragment) mCacheFragment.getFragment();
				fragment = new ProductListZThemeFragment(categoryDetailFragment.getmName(),
						categoryDetailFragment.getmID());
				mCacheFragment.setFragment(fragment);
				break;
			case "changeProductFragment":
				// Only the product ID is carried over to the full-image fragment.
				String id = ((ProductFragment) mCacheFragment.getFragment()).getProductId();
				fragment = new ProductFullImageParentFragmentZTheme();
				((ProductFullImageParentFragmentZTheme) fragment).setProductID(id);
				mCacheFragment.setFragment(fragment);
				break;
		}

	}

}
