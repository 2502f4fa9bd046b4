/*
 * Builds the slide menu's recently viewed strip. It inflates the strip, sets the translated title
 * and adds one row per adapter item straight into a LinearLayout.
 */
package com.obvofen.theme.ztheme.slidemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.theme.ztheme.adapter.ItemRecentViewAdapter;
import com.obvofen.theme.ztheme.slidemenu.delegate.SlideMenuZThemeDelegate;

/**
 * The slide menu's strip of recently viewed products. The activity, when it can close the menu,
 * closes it before a product opens.
 */
public class RecentViewed {
	protected Context mContext;

	public RecentViewed(Context context) {
		mContext = context;
	}

	public View initView() {
		View view = LayoutInflater.from(mContext).inflate(
				Rconfig.getInstance().layout("ztheme_recentview_strip"), null, false);
		TextView tv_title = (TextView) view.findViewById(Rconfig.getInstance().id("tv_recent_title"));
		tv_title.setText(Config.getInstance().getText("Recently Viewed"));

		ItemRecentViewAdapter adapter = new ItemRecentViewAdapter(mContext);
		// The adapter gets a delegate only when the context implements it; otherwise the rows are
		// built without one.
		if (mContext instanceof SlideMenuZThemeDelegate) {
			adapter.setDelegate((SlideMenuZThemeDelegate) mContext);
		}
		LinearLayout ll_recent = (LinearLayout) view.findViewById(Rconfig.getInstance().id("ll_recent"));
		// Every row is built at once and nothing is recycled, so the strip grows with the
		// adapter's count.
		for (int i = 0; i < adapter.getCount(); i++) {
			ll_recent.addView(adapter.getView(i, null, ll_recent));
		}
		return view;
	}
}
