/*
 * Sets up a search box whose hint names the current category. The enter or search key opens a
 * search results fragment for the typed text within that category, replacing the current fragment.
 * Category id, name and any earlier query must be set before initView, which reads them.
 */
package com.obvofen.theme.ztheme.catalog.category.block;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.widget.EditText;
import android.widget.ImageView;

import com.obvofen.common.Utils;
import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.block.SimiBlock;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.base.model.collection.SimiCollection;
import com.obvofen.theme.ztheme.catalog.category.fragment.SearchZThemeFragment;

public class SearchZThemeBlock extends SimiBlock {
    /**
     * Stays -1 until a category is set and is passed unchanged to the results screen.
     */
    protected String mCatID = "-1";
    protected String mCatName = "";
    protected String mQuery = "";

    public SearchZThemeBlock(View view, Context context) {
        super(view, context);
    }

    public void setCateID(String mCatID) {
        this.mCatID = mCatID;
    }

    public void setCatName(String mCatName) {
        this.mCatName = mCatName;
    }

    @Override
    public void initView() {

        ImageView img_ic_search = (ImageView) mView.findViewById(Rconfig.getInstance().id("img_ic_search"));
        Drawable drawable = mContext.getResources().getDrawable(Rconfig.getInstance().drawable("theme1_ic_search"));
        drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        img_ic_search.setImageDrawable(drawable);

        final EditText et_search = (EditText) mView.findViewById(Rconfig
                .getInstance().id("et_search"));

        et_search.setHint(Config.getInstance().getText("Search"));

        // The hint names the category unless none is set or it is the localized all-products
        // category; in those cases the plain search hint stays.
        if (!mCatName.equals("")
                && !mCatName.equals(Config.getInstance().getText("all products")))
            et_search.setHint(Config.getInstance().getText("Searching for")
                    + " " + mCatName);

        if (!mQuery.equals("")) {
            et_search.setText(mQuery);
        }

        et_search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        et_search.setTextColor(Color.BLACK);

        et_search.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event acts, so one press opens one search; returning true also
                // consumes the event so the text field does not handle the key.
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    String query = et_search.getText().toString();
                    showSearchScreen(query);
                    Utils.hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        // The base setup runs only after this block's own views are configured.
        super.initView();
    }

    public void showSearchScreen(String query) {
        SearchZThemeFragment mSearch = new SearchZThemeFragment();
        mSearch.setQuery(query);
        mSearch.setCateID(mCatID);
        mSearch.setmCatName(mCatName);
        SimiManager.getIntance().replaceFragment(mSearch);
    }

    /**
     * The search box draws nothing from a collection.
     */
    @Override
    public void drawView(SimiCollection mCollection) {
    }

    public void setQuery(String query) {
        this.mQuery = query;
    }
}
