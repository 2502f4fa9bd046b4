package com.obvofen.core.catalog.product.fragment;

import com.obvofen.core.cms.fragment.CMSFragment;

/**
 * A product's description, written in HTML.
 */
public class DescriptionFragment extends CMSFragment {

	public void setDescription(String description) {
		setContent(description);
	}
}
