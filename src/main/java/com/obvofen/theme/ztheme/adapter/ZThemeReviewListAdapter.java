/*
 * Binds a list of customer reviews to rows of a list view, each showing a star rating, title, date
 * and time, author line and body text. A row view is inflated and tinted with the configured main
 * color only when no recycled view is supplied. Its child views are kept in a Holder stored as the
 * view's tag, so later rows only rebind values. Long bodies are shortened with a colored "Show
 * more" link, and tapping the body switches between the short and full text using a flag kept in
 * that row's holder.
 */
package com.obvofen.theme.ztheme.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.catalog.product.entity.CustomerReview;

import java.util.ArrayList;

/**
 * The Class ZThemeReviewListAdapter.
 */
public class ZThemeReviewListAdapter extends BaseAdapter {

    /** The m context. */
    private Context mContext;

    /** The m inflater. */
    private LayoutInflater mInflater;

    /** The m list review. */
    private ArrayList<CustomerReview> mListReview;

    /** The m hex color. */
    private String mHexColor;

    /**
     * Instantiates a new zTheme review list adapter.
     *
     * @param pContext the context
     * @param pListReview the list of review
     */
    public ZThemeReviewListAdapter(Context pContext,
                                   ArrayList<CustomerReview> pListReview) {
        this.mListReview = pListReview;
        this.mContext = pContext;
        mInflater = LayoutInflater.from(mContext);

        // Only the low 24 bits are kept, dropping alpha; for example, a main color of 0xFF3366CC
        // masks to 0x3366CC and formats as "#3366CC", ready for a font color attribute.
        int color = Config.getInstance().getColorMain();
        // convert to RGB
        this.mHexColor = String.format("#%06X", (0xFFFFFF & color));
    }

    /**
     * Gets the count.
     *
     * @return the count
     */
    @Override
    public int getCount() {
        // The row count always follows the list given to the constructor, which is held by
        // reference.
        return mListReview.size();
    }

    /**
     * Gets the item.
     *
     * @param arg0
     *            the arg0
     * @return the item
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    /**
     * Gets the item id.
     *
     * @param arg0
     *            the arg0
     * @return the item id
     */
    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Gets the view.
     *
     * @param pos
     *            the pos
     * @param convertView
     *            the convert view
     * @param parent
     *            the parent
     * @return the view
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflation, view lookup and icon tinting run only for a new row view; a recycled view
        // already carries its tinted holder in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(Rconfig.getInstance().layout(
                    "theme1_item_listview_review"), parent, false);
            holder = new Holder();
            holder.ratingBar = (RatingBar) convertView.findViewById(Rconfig
                    .getInstance().id("review_bar"));
            // The third layer of the rating bar's progress drawable is tinted, which in the
            // platform's layered star drawable is the filled progress; this relies on the layout's
            // bar having at least three layers.
            LayerDrawable progress = (LayerDrawable) holder.ratingBar
                    .getProgressDrawable();
            Drawable d = progress.getDrawable(2);
            d.setColorFilter(Config.getInstance().getColorMain(),
                    PorterDuff.Mode.SRC_ATOP);
            holder.tv_title = (TextView) convertView.findViewById(Rconfig
                    .getInstance().id("tv_title"));
            holder.tv_body = (TextView) convertView.findViewById(Rconfig
                    .getInstance().id("tv_body"));
            holder.tv_date = (TextView) convertView.findViewById(Rconfig
                    .getInstance().id("tv_date"));
            holder.tv_time = (TextView) convertView.findViewById(Rconfig
                    .getInstance().id("tv_time"));
            holder.img_iconDate = (ImageView) convertView.findViewById(Rconfig
                    .getInstance().id("img_icon_date"));
            holder.img_iconTime = (ImageView) convertView.findViewById(Rconfig
                    .getInstance().id("img_icon_time"));
            holder.tv_name = (TextView) convertView.findViewById(Rconfig
                    .getInstance().id("tv_customer_name"));

            // set icon
            Resources res = mContext.getResources();
            // SRC_ATOP keeps each icon's shape and alpha but paints it in the main color; the same
            // color is used for the stars and the link text.
            Drawable drawable = res.getDrawable(Rconfig.getInstance()
                    .getIdDraw("theme1_icon_date"));
            drawable.setColorFilter(Config.getInstance().getColorMain(),
                    PorterDuff.Mode.SRC_ATOP);
            holder.img_iconDate.setBackgroundDrawable(drawable);

            Drawable drawable_time = res.getDrawable(Rconfig.getInstance()
                    .getIdDraw("theme1_icon_time"));
            drawable_time.setColorFilter(Config.getInstance().getColorMain(),
                    PorterDuff.Mode.SRC_ATOP);
            holder.img_iconTime.setBackgroundDrawable(drawable_time);
            // The holder is attached as the tag so that the else branch can fetch it without
            // repeating the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // set value
        CustomerReview review = mListReview.get(pos);
        // A non-numeric rate makes parseFloat throw NumberFormatException. A null rate, title,
        // time, name or body leaves that view showing whatever a recycled row set before.
        String point = review.getRate();
        if (point != null) {
            float ratePoint = Float.parseFloat(point);
            holder.ratingBar.setRating(ratePoint);
        }
        String title = review.getTitle();
        if (title != null) {
            holder.tv_title.setText(title);
        }
        String dateTime = review.getTime();
        if (dateTime != null) {
            Log.w("DATETIME:", dateTime);

            // The time is expected as a date and a time separated by a space. Spaces become
            // underscores and are then split, so arr[0] is the date and arr[1], if any, the time.
            dateTime = dateTime.trim().replace(" ", "_");

            Log.w("DATETIME REPLACE", dateTime);

            // The split also breaks on underscores already in the value. With two spaces in a row,
            // "x  y" becomes "x__y" and splits to "x", "", "y", so the time shown is empty. With
            // no space, only arr[0] exists and the time is set to "".
            String[] arr = dateTime.split("_");
            if (arr != null) {
                // date
                String date = arr[0];
                if (date != null) {
                    Log.w("DATE", date);
                    holder.tv_date.setText(date);
                }
                // time
                String time = arr.length > 1 ? arr[1] : "";
                if (time != null) {
                    Log.w("TIME", time);
                    holder.tv_time.setText(time);
                }
            }
        }

        String name = review.getCustomer_name();
        if (name != null) {
            // The author line is the configured translation of "By", a space, then the name.
            holder.tv_name.setText(Config.getInstance().getText("By") + " "
                    + name);
        }

        String body = review.getContent();
        if (body != null) {
            // Bodies over 70 characters start shortened; for an 80-character body, the first 50
            // characters are HTML-escaped and followed by "....." and the link.
            if (body.length() > 70) {
                String showMore = Config.getInstance().getText(
                        "Show more");
                // With "Show more" and an empty second argument, this yields a font tag in
                // mHexColor around "Show more " with a trailing space.
                final String html = String.format(
                        "<font color='%s'>%s %s</font>", mHexColor,
                        showMore, "");
                // The review is plain text, so its own <, > and & are escaped for fromHtml.
                String shortBody = TextUtils.htmlEncode(body.substring(0, 50)) + "....."
                        + " " + html;
                final Spanned sp = Html.fromHtml(shortBody);
                holder.tv_body.setText(sp);

                // The flag means the row currently shows the shortened text, so the next tap
                // expands it.
                holder.isShowMore = true;
            } else {
                holder.tv_body.setText(body);
                holder.isShowMore = false;
            }
        }

        // The listener cannot read the changing holder fields as locals, so it captures this row's
        // body and text view in final variables. A new listener replaces the old one on every
        // bind, so a recycled view toggles its current review.
        final String body1 = body;
        final TextView tv_body = holder.tv_body;
        // Each row's tap reads and flips that row's own state, kept in its holder.
        final Holder row = holder;
        // tapping the body toggles between the shortened and the full text
        holder.tv_body.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_DOWN claims the gesture, which is what lets the later
                // ACTION_UP reach this listener; only ACTION_UP changes the text.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        if (body1 != null && body1.length() > 50) {
                            // When shortened, the full escaped body is shown followed by "Show
                            // less" in the main color, and the flag is cleared.
                            if (row.isShowMore) {
                                if (body1 != null) {
                                    String showMore = Config.getInstance()
                                            .getText("Show less");
                                    final String html = String.format(
                                            "<font color='%s'>%s %s</font>",
                                            mHexColor, "", showMore);
                                    String newBody = TextUtils.htmlEncode(body1) + " " + html;
                                    final Spanned sp = Html.fromHtml(newBody);
                                    tv_body.setText(sp);
                                }
                                row.isShowMore = false;
                            } else {
                                // When expanded, the body is cut back to its first 50 characters
                                // with "....." and the "Show more" link, and the flag is set
                                // again.
                                String showMore = Config.getInstance()
                                        .getText("Show more");
                                final String html = String.format(
                                        "<font color='%s'>%s %s</font>",
                                        mHexColor, showMore, "");
                                String shortBody = "";
                                if (body1.length() <= 50) {
                                    shortBody = TextUtils.htmlEncode(body1) + "....."
                                            + " " + html;
                                } else {
                                    shortBody = TextUtils.htmlEncode(body1.substring(0, 50))
                                            + "....." + " " + html;
                                }
                                final Spanned sp = Html.fromHtml(shortBody);
                                tv_body.setText(sp);
                                row.isShowMore = true;
                            }
                        }
                        break;
                }
                return true;
            }
        });

        // The same row view is returned whether it was inflated here or recycled.
        return convertView;

    }

    /**
     * The Class Holder.
     */
    private class Holder {
        /** The rating bar. */
        public RatingBar ratingBar;

        /** The text views. */
        public TextView tv_title, tv_name, tv_body, tv_time, tv_date;

        /** The icon image views. */
        public ImageView img_iconDate, img_iconTime;

        /** The is show more. */
        public boolean isShowMore = false;
    }

}
