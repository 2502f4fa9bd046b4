/*
 * Supplies the tab pages of a product detail pager: basic info, description, tech specs and
 * customer reviews. The number of tabs depends on two facts about the product, whether it has
 * attributes and whether its star counts add up to more than zero. getCount, getItem and
 * getPageTitle each work these out again on every call, and they must agree on which page sits at
 * position 2.
 */
package com.obvofen.theme.ztheme.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvofen.config.Config;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.core.catalog.product.fragment.CustomerReviewFragment;
import com.obvofen.core.catalog.product.fragment.DescriptionFragment;
import com.obvofen.core.catalog.product.fragment.TechSpecsFragment;
import com.obvofen.theme.ztheme.catalog.product.fragment.BasicInforFragmentZTheme;

import java.util.ArrayList;

public class TabAdapterFragmentZTheme extends FragmentStatePagerAdapter {
	/**
	 * Read on every call; its attribute list and star list must be non-null.
	 */
	protected Product mProduct;

	public TabAdapterFragmentZTheme(FragmentManager fm, Product mProduct) {
		super(fm);
		this.mProduct = mProduct;
	}

	@Override
	public Fragment getItem(int position) {
		SimiFragment fragment = null;
		// Any positive total means the product has ratings; for example, counts of [0, 0, 1, 0, 0]
		// add up to 1, so the reviews page is offered.
		ArrayList<Integer> star = mProduct.getStar();
		int sum = 0;
		for (int ele : star) {
			sum = sum + ele;
		}
		switch (position) {
		case 0:
			fragment = new BasicInforFragmentZTheme();
			((BasicInforFragmentZTheme) fragment).setProduct(mProduct);
			break;
		case 1:
			fragment = new DescriptionFragment();
			((DescriptionFragment) fragment).setDescription(mProduct
					.getDecripition());
			break;
		// Position 2 shows tech specs when there are attributes, or reviews otherwise. With no
		// attributes and no stars, getCount returns 2, so this position is never asked for.
		case 2:
			if (!mProduct.getAttributes().isEmpty()) {
				fragment = new TechSpecsFragment();
				((TechSpecsFragment) fragment).setAttributes(mProduct.getAttributes());
			} else if (sum > 0) {
				fragment = new CustomerReviewFragment();
				((CustomerReviewFragment) fragment).setRatingStar(mProduct.getStar());
				((CustomerReviewFragment) fragment).setProductID(mProduct.getId());
			}
			break;
		// Position 3 exists only when getCount returns 4, that is, when there are both attributes
		// and ratings.
		case 3:
			fragment = new CustomerReviewFragment();
		((CustomerReviewFragment) fragment).setRatingStar(mProduct.getStar());
		((CustomerReviewFragment) fragment).setProductID(mProduct.getId());
		break;
		default:
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Fallback title for positions outside 0 to 3.
		String title = Config.getInstance().getText("Basic Info");
		switch (position) {
		case 0:
			title = Config.getInstance().getText("Basic Info");
			break;
		case 1:
			title = Config.getInstance().getText("Description");
			break;
		case 2:
			// the tab getItem puts here: tech specs, or the reviews when there are no attributes
			title = Config.getInstance().getText(mProduct.getAttributes().isEmpty() ? "Reviews" : "Tech Specs");
			break;
		case 3:
			title = Config.getInstance().getText("Reviews");
			break;

		default:
			break;
		}
		return title;
	}

	@Override
	public int getCount() {
		ArrayList<Integer> star = mProduct.getStar();
		int sum = 0;
		for (int ele : star) {
			sum = sum + ele;
		}
		// Examples: no attributes and stars adding up to 0 gives 2 tabs; attributes and stars
		// adding up to 5 gives 4; either one alone gives 3.
		if (mProduct.getAttributes().isEmpty() && sum == 0) {
			return 2;
		} else if (sum > 0 && !mProduct.getAttributes().isEmpty()) {
			return 4;
		} else {
			return 3;
		}
	}
}
