/*
 * Builds each row of a slide-out navigation list from a list of ItemNavigation entries. getView
 * makes a new row on every call and picks one of three kinds from the item: a RecentViewed view
 * for CUSTOME_TYPE, a bold upper-case heading with no icon for separators, or a normal row whose
 * icon comes from a URL or from the item's own drawable. Display text goes through Config.getText
 * before it is shown. setItems swaps the backing list that getCount and getItem read.
 */
package com.obvofen.theme.ztheme.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvofen.common.DrawableManager;
import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.slidemenu.entity.ItemNavigation;
import com.obvofen.theme.ztheme.slidemenu.RecentViewed;

import java.util.ArrayList;

public class SlideMenuZThemeAdapter extends BaseAdapter {
    /**
     * Backing list read directly by getCount and getItem, so it must be non-null before the list
     * view asks for its count.
     */
    protected ArrayList<ItemNavigation> mItems;
    protected Context mContext;

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the list view shows the
     * new items only after the caller notifies it.
     */
    public void setItems(ArrayList<ItemNavigation> items) {
        mItems = items;
    }

    public SlideMenuZThemeAdapter(ArrayList<ItemNavigation> items,
                                  Context context) {
        super();
        mContext = context;
        mItems = items;

    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever items move or are inserted.
        return position;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // convertView is never reused: every call inflates or builds a fresh row, so no state from
        // a previous row can leak in.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        final ItemNavigation item = (ItemNavigation) getItem(position);
        int type = item.getType();

        // Custome Type
        if (type == ItemNavigation.CUSTOME_TYPE) {
            // The custom row builds its own view, so none of the styling below, including the
            // white background, applies to it.
            view = new RecentViewed(mContext).initView();
        } else {
            view = inflater.inflate(Rconfig.getInstance().layout("core_item_slidemenu_layout"), parent,
                    false);

            ImageView img_icon = (ImageView) view.findViewById(Rconfig
                    .getInstance().id("img_icon"));
            TextView tv_name = (TextView) view.findViewById(Rconfig
                    .getInstance().id("tv_name"));
            if (item.isSparator()) {
                img_icon.setVisibility(View.GONE);
                String name = item.getName();
                // The literal text "null" counts as no name, the same as a real null; an unnamed
                // separator keeps the layout's default, empty label.
                if (name != null && !name.equals("null")) {
                    tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    // The translated text is upper-cased with the default locale, which is why the
                    // method suppresses the DefaultLocale lint warning.
                    name = Config.getInstance().getText(name).toUpperCase();
                    tv_name.setText(name);
                    tv_name.setTextColor(Color.parseColor("#474545"));
                    tv_name.setTypeface(Typeface.DEFAULT_BOLD);
                    tv_name.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {

                String name = item.getName();
                if (name != null && !name.equals("null")) {
                    name = Config.getInstance().getText(name);
                    tv_name.setText(name);
                }

                // Size, color and a plain typeface are set outside the name check, so even rows
                // with no name get the same look; NORMAL also undoes any bold.
                tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_name.setTextColor(Color.parseColor("#474545"));

                tv_name.setTypeface(null, Typeface.NORMAL);

                // custom icon from url
                String url = item.getUrl();
				// A URL wins over the item's drawable; the URL, target view and context go to
				// DrawableManager, and the drawable branch is skipped.
				if (url != null && !url.equals("null")) {
					DrawableManager.fetchDrawableIConOnThread(
							url,
							img_icon,
							mContext, 0);
				} else {
					Drawable drawable = item.getIcon();
					if (drawable != null) {
						// The color filter is set on the drawable object the item holds, so it
						// stays on that object after this row is gone.
						drawable.setColorFilter(
								Color.parseColor("#474545"),
								PorterDuff.Mode.SRC_ATOP);
						img_icon.setImageDrawable(drawable);
					}
				}

            }
            // Only inflated rows get the white background; the custom row keeps its own.
            view.setBackgroundColor(Color.WHITE);
        }

        return view;

    }

}
