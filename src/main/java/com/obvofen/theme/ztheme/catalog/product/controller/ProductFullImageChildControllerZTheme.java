/*
 * Loads one product by id into this controller's own ProductModel, shows it through a view
 * delegate and records it in the recently viewed list. onStart requests the product for the id
 * given to setProductID, and onResume redraws whatever that request loaded, so the setters (the
 * delegate above all, which is used without a null check) must run before onStart. When the
 * adapter delegate's current id matches this page's product, the model is handed to the parent
 * controller's onUpdateTopBottom so the shared top and bottom bars show this page.
 */
package com.obvofen.theme.ztheme.catalog.product.controller;

import com.obvofen.core.base.controller.SimiController;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.base.delegate.SimiDelegate;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.core.catalog.product.model.ProductModel;
import com.obvofen.theme.ztheme.adapter.ProductZThemeAdapterDelegate;
import com.obvofen.theme.ztheme.common.ZThemeDataLocal;
import com.obvofen.theme.ztheme.slidemenu.entity.ItemRecentViewed;

import java.util.ArrayList;

public class ProductFullImageChildControllerZTheme extends SimiController {

    /**
     * Parent that owns the shared bars; it receives this page's model whenever this page is the
     * adapter's current one.
     */
    protected ProductFullImageParentControllerZTheme mController;
    protected ProductZThemeAdapterDelegate mAdapterDelegate;
    protected SimiDelegate mDelegate;
    protected String mID;

    public void setParentController(ProductFullImageParentControllerZTheme controller) {
        mController = controller;
    }

    public void setAdapterDelegate(ProductZThemeAdapterDelegate delegate) {
        mAdapterDelegate = delegate;
    }

    public void setProductID(String id) {
        mID = id;
    }

    public void setDelegate(SimiDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onStart() {
        requestData(mID);
    }

    @Override
    public void onResume() {
        // Redraws from the model kept by requestData rather than requesting again, then re-syncs
        // the parent bars if this page is still the current one.
        mDelegate.updateView(mModel.getCollection());
        if(mAdapterDelegate != null) {
            String current_id = mAdapterDelegate.getCurrentID();
            Product product = this.getProductFromCollection();
            // An empty reply leaves no product to compare, so the parent bars are left as they
            // are.
            if(product == null) {
                return;
            }
            String id = product.getId();
            if(current_id != null && current_id.equals(id)) {
                mController.onUpdateTopBottom((ProductModel) mModel);
            }
        }
    }

    protected void requestData(final String id) {
        mDelegate.showLoading();
        // A fresh model per request means the callback and getProductFromCollection see only this
        // request's result.
        mModel = new ProductModel();
        ModelDelegate delegate = new ModelDelegate() {

            @Override
            public void callBack(String message, boolean isSuccess) {
                mDelegate.dismissLoading();
                if (isSuccess) {
                    if(mAdapterDelegate != null) {
                        String current_id = mAdapterDelegate.getCurrentID();
                        // This id is the loaded product's id (none for an empty reply), while the
                        // check below uses the requested id captured from the method argument.
                        Product product = getProductFromCollection();
                        String id = product == null ? null : product.getId();
                        if(current_id != null && current_id.equals(id)) {
                            mController.onUpdateTopBottom((ProductModel) mModel);
                        }
                    }

                    // Recent viewed is saved only for the page the adapter shows: current "12"
                    // with requested "12" saves, requested "13" or a null current id skips.
                    // Without an adapter delegate it always saves.
                    if(mAdapterDelegate != null) {
                        String current_id = mAdapterDelegate.getCurrentID();
                        if(current_id != null) {
                            if(current_id.equals(id)) {
                                saveRecentViewed();
                            }
                        }
                    } else {
                        saveRecentViewed();
                    }

                    // The view is updated last, after the parent bars and recent viewed have been
                    // handled.
                    mDelegate.updateView(mModel.getCollection());
                }
            }

        };
        mModel.addParam("product_id", id);
        mModel.setDelegate(delegate);
        // Images are requested at 1200 by 1200, as sent in the width and height params.
        mModel.addParam("width", "1200");
        mModel.addParam("height", "1200");
        mModel.request();
    }

    /**
     * Lets callers push this page's model to the parent bars on demand; it does nothing until a
     * request has created the model or while no parent is set.
     */
    public void onUpdateTopBottom() {
        if(mModel != null) {
            if (mController != null) {
                mController.onUpdateTopBottom((ProductModel) mModel);
            }
        }
    }

    /**
     * Returns the first entity of the model's collection cast to Product, or null when the list is
     * null or empty.
     */
    protected Product getProductFromCollection() {
        Product product = null;
        ArrayList<SimiEntity> entity = mModel
                .getCollection().getCollection();
        if (entity != null && entity.size() > 0) {
            product = (Product) entity.get(0);
            return product;
        } else {
            return product;
        }
    }

    // Save viewed product to slide menu
    public void saveRecentViewed() {
        // An item is stored only when the product has a non-null first image, so products without
        // images never reach the recent viewed list.
        ItemRecentViewed item = new ItemRecentViewed();
        Product product = getProductFromCollection();
        if (product != null) {
            item.setID(product.getId());
            if (product.getImages() != null
                    && product.getImages().length > 0) {
                String image = product.getImages()[0];
                if (image != null) {
                    item.setURLImage(image);
                    ZThemeDataLocal.getIntance().saveItemRecentViewed(item);
                }
            }

        }
    }

}
