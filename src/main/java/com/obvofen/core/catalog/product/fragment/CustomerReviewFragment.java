/*
 * Builds the review screen in two stages. First it adds one line per star level from the counts
 * set beforehand, highest first. Then it asks the server for the product's reviews and, when they
 * arrive, appends one row per review to the same layout through the theme's adapter. setRatingStar
 * and setProductID must both be called before the view is created, since onCreateView reads both
 * at once.
 */
package com.obvofen.core.catalog.product.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.catalog.product.entity.CustomerReview;
import com.obvofen.theme.ztheme.adapter.ZThemeReviewListAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * How many reviews gave each number of stars, then the product's reviews from the server.
 */
public class CustomerReviewFragment extends SimiFragment {
	protected ArrayList<Integer> mStars;
	protected String mProductID;

	public void setRatingStar(ArrayList<Integer> stars) {
		mStars = stars;
	}

	public void setProductID(String id) {
		mProductID = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout("core_review_layout"), container, false);
		final LinearLayout ll_review = (LinearLayout) rootView.findViewById(Rconfig.getInstance().id("ll_review"));
		// Counts are indexed by stars minus one. With counts [2, 0, 1, 4, 9], the first line reads
		// "5 stars: 9" and the last "1 stars: 2"; an empty list shows no star lines.
		for (int star = mStars.size(); star > 0; star--) {
			TextView tv_star = new TextView(getActivity());
			tv_star.setText(star + " " + Config.getInstance().getText("stars") + ": " + mStars.get(star - 1));
			ll_review.addView(tv_star);
		}

		// Overriding createEntity makes each item of the reply a CustomerReview, which the cast in
		// the callback relies on.
		final SimiModel model = new SimiModel("catalog/get_product_reviews") {
			@Override
			protected SimiEntity createEntity(JSONObject json) {
				return new CustomerReview(json);
			}
		};
		model.addParam("product_id", mProductID);
		model.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String message, boolean isSuccess) {
				ArrayList<CustomerReview> reviews = new ArrayList<CustomerReview>();
				for (SimiEntity entity : model.getCollection().getCollection()) {
					reviews.add((CustomerReview) entity);
				}
				// The adapter's views are added straight into the LinearLayout instead of through
				// a list view, so every review is inflated at once and shown below the star lines.
				ZThemeReviewListAdapter adapter = new ZThemeReviewListAdapter(ll_review.getContext(), reviews);
				for (int i = 0; i < adapter.getCount(); i++) {
					ll_review.addView(adapter.getView(i, null, ll_review));
				}
			}
		});
		model.request();
		return rootView;
	}
}
