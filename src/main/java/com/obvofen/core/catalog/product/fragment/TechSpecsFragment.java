/*
 * Turns the product's attributes into one HTML string for the CMS view. Each title and value is
 * escaped, so server text cannot add markup, and an empty list gives empty content.
 */
package com.obvofen.core.catalog.product.fragment;

import android.text.TextUtils;

import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.cms.fragment.CMSFragment;

import java.util.ArrayList;

/**
 * A product's attributes, one "title: value" line each.
 */
public class TechSpecsFragment extends CMSFragment {

	public void setAttributes(ArrayList<SimiEntity> attributes) {
		StringBuilder html = new StringBuilder();
		for (SimiEntity attribute : attributes) {
			// For example, title Color with value Red & Blue becomes <b>Color</b>: Red &amp;
			// Blue<br/>.
			html.append("<b>").append(TextUtils.htmlEncode(attribute.getData("title"))).append("</b>: ")
					.append(TextUtils.htmlEncode(attribute.getData("value"))).append("<br/>");
		}
		setContent(html.toString());
	}
}
