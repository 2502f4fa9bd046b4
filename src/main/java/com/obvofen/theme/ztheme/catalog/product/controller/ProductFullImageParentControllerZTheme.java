/*
 * Drives the shared top and bottom bars of a full-image product screen: price, add to cart,
 * options, details and share. It acts on whichever product model a child page hands it through
 * onUpdateTopBottom. onStart builds four touch listeners that the view fetches through the
 * getters; each changes the button background while it is pressed and runs its action on release.
 * The actions read the product as the first entity of mModel, so a model must be set before any of
 * them runs. Results go out to mDelegate as price views, option views and visibility changes.
 */
package com.obvofen.theme.ztheme.catalog.product.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obvofen.common.options.ProductOptionParentView;
import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.base.model.collection.SimiCollection;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.catalog.product.controller.ProductController;
import com.obvofen.core.catalog.product.entity.CacheOption;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.core.catalog.product.entity.ProductOption;
import com.obvofen.core.catalog.product.model.ProductModel;
import com.obvofen.theme.ztheme.catalog.product.delegate.ProductDelegateZTheme;
import com.obvofen.theme.ztheme.catalog.product.fragment.InformationFragmentZTheme;
import com.obvofen.theme.ztheme.common.ProductPriceViewDetailZTheme;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class ProductFullImageParentControllerZTheme extends ProductController
        implements ProductDelegateZTheme {

    /**
     * Receiver of all view output; it is called without null checks, so setProductDelegate must
     * come before onStart and onResume.
     */
    protected ProductDelegateZTheme mDelegate;
    /**
     * Cached product, refreshed on every onUpdateTopBottom and loaded lazily by onShowOptionView.
     */
    protected Product mProduct;
    protected String mCurrentID;
    /**
     * Price view of the current product, rebuilt by onShowPriceView and onShowOptionView;
     * updatePrice changes it when options are picked.
     */
    protected ProductPriceViewDetailZTheme mPriceViewZTheme;
    protected View.OnTouchListener onTouchAddToCart;
    protected View.OnTouchListener onTouchShare;
    protected View.OnTouchListener onTouchDetails;
    protected View.OnTouchListener onTouchOptions;

    /**
     * These getters return null until onStart has run initOnTouchListener.
     */
    public View.OnTouchListener getTouchAddToCart() {
        return onTouchAddToCart;
    }

    public View.OnTouchListener getTouchShare() {
        return onTouchShare;
    }

    public View.OnTouchListener getTouchDetails() {
        return onTouchDetails;
    }

    public View.OnTouchListener getTouchOptions() {
        return onTouchOptions;
    }

    public void setID(String mID) {
        this.mCurrentID = mID;
    }

    public void setProductDelegate(ProductDelegateZTheme delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public void onStart() {
        initOnTouchListener();
    }

    @Override
    public void onResume() {
        // Redraws the bars from the model last given by onUpdateTopBottom or set by the
        // superclass.
        mDelegate.updateView(mModel.getCollection());
    }

    @Override
    public void updateView(SimiCollection collection) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean isShown() {
        return false;
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showDialogLoading() {

    }

    @Override
    public void dismissDialogLoading() {
    }

    @Override
    public String[] getImage() {
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void initOnTouchListener() {

        onTouchAddToCart = new View.OnTouchListener() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The button drawable is looked up on every event, tinted gray while pressed and
                // set back to the theme's main color on release or cancel.
                Drawable bg_button = SimiManager
                        .getIntance()
                        .getCurrentContext()
                        .getResources()
                        .getDrawable(
                                Rconfig.getInstance().drawable(
                                        "ztheme_background_button"));

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        bg_button.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

                        v.setBackgroundDrawable(bg_button);
                        break;

                    case MotionEvent.ACTION_UP:
                        // The action runs only on ACTION_UP; ACTION_CANCEL only restores the look,
                        // so a gesture that slides away does not add to cart.
                        onAddToCart();
                        bg_button.setColorFilter(Config.getInstance()
                                .getColorMain(), PorterDuff.Mode.SRC_ATOP);

                        v.setBackgroundDrawable(bg_button);
                        break;

                    case MotionEvent.ACTION_CANCEL:

                        bg_button.setColorFilter(Config.getInstance()
                                .getColorMain(), PorterDuff.Mode.SRC_ATOP);

                        v.setBackgroundDrawable(bg_button);
                        break;

                }

                // Returning true consumes ACTION_DOWN, which is what lets this listener receive
                // the later ACTION_UP.
                return true;
            }
        };

        onTouchDetails = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(Color.GRAY);

                        break;

                    case MotionEvent.ACTION_UP:
                        // No break here: after opening the details, control falls into the cancel
                        // case and restores the left-border background.
                        onShowDetail();
                    case MotionEvent.ACTION_CANCEL:
                        v.setBackgroundResource(Rconfig.getInstance().getIdDraw("ztheme_background_left_border"));
                        break;

                }

                return true;
            }
        };

        onTouchOptions = new View.OnTouchListener() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable bg_button = SimiManager
                        .getIntance()
                        .getCurrentContext()
                        .getResources()
                        .getDrawable(
                                Rconfig.getInstance().drawable(
                                        "ztheme_background_button"));

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        bg_button.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

                        v.setBackgroundDrawable(bg_button);
                        break;

                    case MotionEvent.ACTION_UP:
                        onShowOption();
                        bg_button.setColorFilter(Config.getInstance()
                                .getColorMain(), PorterDuff.Mode.SRC_ATOP);

                        v.setBackgroundDrawable(bg_button);
                        break;

                    case MotionEvent.ACTION_CANCEL:

                        bg_button.setColorFilter(Config.getInstance()
                                .getColorMain(), PorterDuff.Mode.SRC_ATOP);

                        v.setBackgroundDrawable(bg_button);
                        break;

                }

                return true;
            }
        };

        onTouchShare = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(Color.GRAY);

                        break;

                    case MotionEvent.ACTION_UP:
                        // Falls through the same way to restore the right-border background after
                        // opening the share chooser.
                        onShowShare();
                    case MotionEvent.ACTION_CANCEL:
                        v.setBackgroundResource(Rconfig.getInstance().getIdDraw("ztheme_background_right_border"));
                        break;

                }

                return true;
            }
        };

    }

    protected void onShowOption() {
        // Builds the option view and hands it to the delegate to show.
        View view_option = this.onShowOptionView();
        this.mDelegate.onUpdateOptionView(view_option);
    }

    @Override
    protected View onShowOptionView() {
        Log.e("Product Parent Controller ", "onShowOptionView  ");
        // Falls back to the collection when no onUpdateTopBottom has cached a product yet.
        if(mProduct == null) {
            mProduct = getProductFromCollection();
        }
        mPriceViewZTheme = new ProductPriceViewDetailZTheme(mProduct);
        ProductOptionParentView option_parent = new ProductOptionParentView(
                mProduct, this);
        // Keeps the option list view from the parent view before initOptionView builds the layout
        // that is returned.
        mOptionView = option_parent.getOptionView();
        return option_parent.initOptionView();
    }

    protected void onAddToCart() {
        this.addtoCart();
    }

    @Override
    protected boolean checkSelectedAllOption() {
        // Out-of-stock products pass with true without checking options. Otherwise each required
        // product option is checked when no cached options exist, and the first incomplete one
        // opens the option view and returns false. The option list is then checked by
        // checkSelectedCacheOption.
        Product product = getProductFromCollection();
        if (product.getStock()) {
            ArrayList<CacheOption> options = getCacheOptions();
            if (options == null) {
                options = mProduct.getOptions();
                for (CacheOption option : options) {
                    if (option.isRequired()) {

                        if (option.isCompleteRequired() == false) {
                            onShowOption();
                            return false;
                        }

                    }
                }
            }
            if (!checkSelectedCacheOption(options)) {
                onShowOption();
                return false;
            }
        }
        return true;
    }

    protected void onShowDetail() {
        // Opens a details fragment for the current product in place of the current screen.
        InformationFragmentZTheme fragment = new InformationFragmentZTheme();
        fragment.setProduct(getProductFromCollection());
        SimiManager.getIntance().replaceFragment(fragment);
    }

    protected void onShowShare() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Shares the product's product_url data as plain text through a chooser titled with the
        // configured text for "Share via".
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                getProductFromCollection().getData("product_url"));
        SimiManager.getIntance().getCurrentActivity().startActivity(Intent.createChooser(sharingIntent, Config.getInstance().getText("Share via")));
    }

    @Override
    public void onVisibleTopBottom(boolean isVisible) {
        // Forwards the visibility change to the delegate, which owns the bar views.
        mDelegate.onVisibleTopBottom(isVisible);
    }

    public void onUpdateTopBottom(ProductModel model) {
        // The hidden bars follow the paged product too, so they show it when shown again.
        // mModel must be replaced first, because onUpdatePriceView and
        // getProductFromCollection read the product from it.
        mModel = model;
        // Builds the price first, then caches the product and redraws the rest of the bars from
        // the new model.
        onUpdatePriceView(model);
        mProduct = getProductFromCollection();
        mDelegate.updateView(model.getCollection());
    }

    protected void onUpdatePriceView(ProductModel model) {
        // The product comes from mModel, which onUpdateTopBottom has just set to this same model.
        Product product = getProductFromCollection();
        if (product != null) {
            View view = onShowPriceView(product);
            if (view != null) {
                mDelegate.onUpdatePriceView(view);
            }
        }
    }

    @Override
    protected View onShowPriceView(Product product) {
        Log.e("Product Parent Controller ", "onShowPriceView");
        // Wraps the price view in a wrap-content LinearLayout with centered layout params; when
        // getViewPrice returns null the layout is returned empty.
        LinearLayout ll_price = new LinearLayout(SimiManager.getIntance()
                .getCurrentContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Replacing the price view here means later option changes in updatePrice apply to this
        // product's price.
        mPriceViewZTheme = new ProductPriceViewDetailZTheme(product);
        View view = mPriceViewZTheme.getViewPrice();
        if (view != null) {
            ll_price.addView(view, params);
        }
        return ll_price;
    }

    @Override
    protected Product getProductFromCollection() {
        Product product = null;
        // Same lookup as in the child page: the first entity of the collection, or null for a null
        // or empty list.
        ArrayList<SimiEntity> entity = mModel.getCollection().getCollection();
        if (entity != null && entity.size() > 0) {
            product = (Product) entity.get(0);
            return product;
        } else {
            return product;
        }
    }

    @Override
    public void updatePrice(ProductOption cacheOption, boolean isAdd) {
        // cacheOption is dereferenced here, so a null option fails before any price change.
        Log.e("Product Parent ZTheme Controller : ", "updatePrice " +  cacheOption.getOptionId());
        // Before any price or option view has been built there is no price view, so option changes
        // leave the price as it is.
        if (mPriceViewZTheme != null) {
            Log.e("Product Parent ZTheme Controller : ", "updatePrice 001");
            View view = mPriceViewZTheme.updatePriceWithOption(cacheOption,
                    isAdd);
            Log.e("Product Parent ZTheme Controller : ", "updatePrice 002");
            if (view != null) {
                Log.e("Product Parent ZTheme Controller : ", "updatePrice 003");
                // Only a non-null updated view is sent on to the delegate.
                mDelegate.onUpdatePriceView(view);
            }
        }
    }

    @Override
    public void onUpdateOptionView(View view) {

    }

    @Override
    public void onUpdatePriceView(View view) {

    }

}
