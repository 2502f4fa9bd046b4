/*
 * Shows a category's products in a grid, with a header that holds sort and filter controls and a
 * result count. The grid switches between a two-column layout and a wider one when the user
 * pinches or, on tablets, taps one of two zoom icons. The constructor finds the views, sizes the
 * columns from the display width and wires the zoom icons. Callers then hand in the filter event,
 * the id list and the sort and scroll listeners before drawView fills the grid from a collection.
 * Grid touches go through onTouch, which tells taps, vertical swipes and pinches apart: a tap
 * opens the product's detail fragment, a swipe shows or hides the phone header, and a pinch
 * rebuilds the adapter and resizes the columns in zoom. The product list, the adapter and the last
 * touched position are shared by drawing, touch handling and zoom.
 */
package com.obvofen.theme.ztheme.catalog.category.block;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.FloatMath;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.obvofen.common.Utils;
import com.obvofen.common.ViewIdGenerator;
import com.obvofen.config.Config;
import com.obvofen.config.DataLocal;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.block.SimiBlock;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.base.model.collection.SimiCollection;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.catalog.filters.FilterEvent;
import com.obvofen.core.catalog.filters.common.FilterConstant;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.theme.ztheme.adapter.ZThemeProductListApdapter;
import com.obvofen.theme.ztheme.catalog.category.delegate.ProductListZThemeDelegate;
import com.obvofen.theme.ztheme.catalog.product.fragment.ProductFullImageParentFragmentZTheme;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductListZThemeBlock extends SimiBlock implements OnTouchListener, ProductListZThemeDelegate {

    protected GridView grv_productList;
    protected Button btn_sort;
    protected TextView tv_result;
    protected ProgressBar ll_footer;
    /**
     * Replaced with a new instance whenever a pinch or zoom icon changes the layout, so drawView
     * later updates whichever adapter is current.
     */
    protected ZThemeProductListApdapter mAdapter;
    protected RelativeLayout rlt_header;
    /** The filter button's container in the header, once a reply has brought the filter. */
    protected RelativeLayout rlt_filter;

    /**
     * Rebuilt from each collection passed to drawView; grid positions from touches index straight
     * into it.
     */
    protected ArrayList<Product> mProducts;
    /**
     * First visible item, saved just before a pinch zoom; zoom scrolls back to it when no item was
     * under the finger. Stays -1 until the first pinch.
     */
    protected int firstPos = -1;
    /**
     * Display width in pixels, read once in the constructor; every column width is derived from
     * it.
     */
    protected int width_screen = 0;
    /**
     * Finger spacing in pixels when the second finger goes down and when one lifts; comparing the
     * two picks zoom out or zoom in.
     */
    float distance_up = 0;
    float distance_down = 0;
    /**
     * Y of the first finger at ACTION_DOWN and at ACTION_UP; their difference tells a tap from a
     * swipe.
     */
    float down_Y = 0;
    float up_Y = 0;
    /**
     * A tap opens an item only while this is false. It starts false and nothing sets it true, so a
     * tap opens its item whether or not a move came first.
     */
    private boolean clickDetected = false;
    /**
     * Grid position under the finger at the last ACTION_DOWN, or -1 when it landed on no item;
     * used both to open an item and to scroll to it after a zoom.
     */
    private int position = -1;
    /**
     * Set by a pinch so that the ACTION_UP closing that gesture neither opens an item nor toggles
     * the header; it is static, so every instance of this block shares it.
     */
    private static boolean checkZoom = false;
    protected Animation zoomin;
    protected Animation zoomout;
    protected FilterEvent mFilterEvent;
    protected ImageView img_zoomin, img_zoomout;
    /**
     * Product ids handed to each adapter and to the detail screen; set through setArrID.
     */
    ArrayList<String> mIds;

    public ProductListZThemeBlock(View view, Context context) {
        super(view, context);
        getDimesion();
        grv_productList = (GridView) mView.findViewById(Rconfig.getInstance().id("grv_product"));
        grv_productList.setOnTouchListener(this);
        // Columns start at the two-column size: half the width minus 50 below 720 px, otherwise
        // minus 100, e.g. 480 gives 190 and 1080 gives 440.
        if (width_screen < 720) {
            grv_productList.setColumnWidth((width_screen / 2) - 50);
        } else {
            grv_productList.setColumnWidth((width_screen / 2) - 100);
        }

        btn_sort = (Button) mView.findViewById(Rconfig.getInstance().id("bt_sort"));
        btn_sort.setText(Config.getInstance().getText("Sort"));

        ImageView img_bgsort = (ImageView) mView.findViewById(Rconfig.getInstance().id("img_bgsort"));
        changeColor("theme1_bg_sort", img_bgsort);

        tv_result = (TextView) mView.findViewById(Rconfig.getInstance().id("tv_result"));
        ll_footer = (ProgressBar) mView.findViewById(Rconfig
                .getInstance().id("progressBar_load"));
        ll_footer.setVisibility(View.INVISIBLE);

        rlt_header = (RelativeLayout) mView.findViewById(Rconfig.getInstance().id("ln_container_button"));
        // Phones tint the header with the sort color and keep it hidden until a downward finger
        // move shows it; tablets always show it, and setVisibilityMenuBotton leaves it alone
        // there.
        if (!DataLocal.isTablet) {
            rlt_header.setBackgroundColor(Config.getInstance().getColorSort());
            rlt_header.setVisibility(View.GONE);
        } else {
            rlt_header.setVisibility(View.VISIBLE);
        }

        img_zoomin = (ImageView) mView.findViewById(Rconfig.getInstance().id("img_zoomin"));
        img_zoomout = (ImageView) mView.findViewById(Rconfig.getInstance().id("img_zoomout"));

        // Tablets start in the two-column layout, so the two-column icon is drawn as chosen.
        if (DataLocal.isTablet) {
            changeImageIconZoom(img_zoomin, img_zoomout, true);
        }

        // The animations must be loaded before handleEvent, which attaches listeners to them.
        zoomin = AnimationUtils.loadAnimation(mContext,
                Rconfig.getInstance().getId("zoomin", "anim"));
        zoomout = AnimationUtils.loadAnimation(mContext,
                Rconfig.getInstance().getId("zoomout", "anim"));

        handleEvent();

    }

    /**
     * Must be set before drawView, which adds a filter button only when this is non-null.
     */
    public void setFilterEvent(FilterEvent filterEvent) {
        this.mFilterEvent = filterEvent;
    }

    /**
     * Reads the display of the activity the manager holds as current, so an activity must be
     * current when the block is built.
     */
    void getDimesion() {

        Display display = SimiManager.getIntance().getCurrentActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        this.width_screen = width;
    }

    public void setOnClickSort(OnClickListener onClickSort) {
        btn_sort.setOnClickListener(onClickSort);
    }

    public void setOnScrollGrid(OnScrollListener onScrollListener) {
        grv_productList.setOnScrollListener(onScrollListener);
    }

    @Override
    public void drawView(SimiCollection mCollection) {

        grv_productList.setVisibility(View.VISIBLE);

        ArrayList<SimiEntity> entityProducts = mCollection.getCollection();
        mProducts = new ArrayList<Product>();

        // Every entity is cast to Product; a null or empty collection leaves mProducts empty, and
        // the grid is hidden below.
        if (entityProducts != null && entityProducts.size() > 0) {
            for (SimiEntity entity : entityProducts) {
                mProducts.add((Product) entity);
            }
        }

        // Add Filter Button
        if (mFilterEvent != null) {
            // The filter button is added only when the response JSON carries the
            // layered-navigation key. Each such drawView call replaces the filter container in the
            // header.
            JSONObject json = mCollection.getJSON();
            if (json != null) {
                if (json.has(FilterConstant.LAYEREDNAVIGATION)) {
                    mFilterEvent.setJSON(json);
                    Button btn_filter = (Button) mFilterEvent
                            .initView(mContext);
                    addFilterButton(btn_filter);
                }
            }
        }

        if (mProducts.size() > 0) {
            Log.e("ProductListZThemeBlock ", "Product Size " + mProducts.size());
            // The first non-empty draw builds the adapter with 2 as its last argument; later
            // draws, including those after a zoom, keep the current adapter and only swap in the
            // new list.
            if (mAdapter == null) {
                mAdapter = new ZThemeProductListApdapter(mContext, mProducts, mIds, false, 2);
                grv_productList.setAdapter(mAdapter);
            } else {
                mAdapter.setListProduct(mProducts);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            grv_productList.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a left-aligned box holding a 20 dp tinted filter icon, with the filter event's button
     * placed to its right, and adds the box to the header. A null button adds nothing.
     */
    private void addFilterButton(Button btn_filter) {

        if (btn_filter != null) {
            // a later reply's filter button takes the place of the earlier one
            rlt_header.removeView(rlt_filter);
            rlt_filter = new RelativeLayout(mContext);
            rlt_filter.setId(ViewIdGenerator.generateViewId());
            LayoutParams param_rltFilter = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            param_rltFilter.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            param_rltFilter.leftMargin = 5;
            rlt_filter.setLayoutParams(param_rltFilter);

            ImageView img_filter = new ImageView(mContext);
            img_filter.setId(ViewIdGenerator.generateViewId());
            LayoutParams param_icon;
            param_icon = new LayoutParams(Utils.getValueDp(20), Utils.getValueDp(20));
            param_icon.leftMargin = 5;
            param_icon.addRule(RelativeLayout.CENTER_VERTICAL);
            img_filter.setLayoutParams(param_icon);

            changeColor("icon_filter", img_filter);
            rlt_filter.addView(img_filter);

            LayoutParams param_title = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            param_title.addRule(RelativeLayout.RIGHT_OF, img_filter.getId());
            // The button's own background is cleared so only its text shows beside the icon; on
            // phones the text is white to read against the tinted header.
            btn_filter.setBackgroundDrawable(null);
            String text_filter = Config.getInstance().getText("Filter");
            if (!DataLocal.isTablet) {
                btn_filter.setTextColor(Color.WHITE);
            }
            btn_filter.setText(Html.fromHtml(text_filter));
            btn_filter.setLayoutParams(param_title);
            rlt_filter.addView(btn_filter);

            rlt_header.addView(rlt_filter);
        }
    }

    /**
     * Loads a drawable by name, tints it and sets it as the image view's background. The lighting
     * filter multiplies each channel by the main color, then adds black on tablets, which keeps
     * the tint, or white on phones, which pushes every color channel to full so the icon draws
     * white in its own shape.
     */
    public void changeColor(String name, ImageView mImg) {

        Drawable draw;
        draw = SimiManager.getIntance().getCurrentContext().getResources()
                .getDrawable(Rconfig.getInstance().drawable(name));

        ColorFilter filter;
        if (DataLocal.isTablet) {
            filter = new LightingColorFilter(Config.getInstance()
                    .getColorMain(), Color.BLACK);
        } else {
            filter = new LightingColorFilter(Config.getInstance()
                    .getColorMain(), Color.WHITE);
        }
        draw.setColorFilter(filter);
        mImg.setBackgroundDrawable(draw);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void setQty(String resultNumber) {

        if (resultNumber == null || resultNumber.equals("")) {
            return;
        }
        if (resultNumber.contains("no")) {
            return;
        }

        String html = resultNumber + " ";

        if (DataLocal.isTablet) {
            // Masking with 0xFFFFFF drops alpha so the color prints as six hex digits, e.g.
            // 0xFF3366CC becomes #3366CC.
            String mHexColor = String.format("#%06X",
                    (0xFFFFFF & Config.getInstance().getColorMain()));
            html = String
                    .format("<font color=\"%s\">%s</font>", mHexColor,
                            resultNumber + " ");
        }

        // A count that is not a plain integer stays 0 and takes the singular word; e.g. "5" gives
        // "5 " plus the localized plural, and "1" gives the singular.
        int i_qty = 0;
        try {
            i_qty = Integer.parseInt(resultNumber);
        } catch (Exception e) {
        }

        if (i_qty > 1) {
            html += Config.getInstance().getText("Products");
        } else {
            html += Config.getInstance().getText("Product");
        }

        if (DataLocal.isTablet) {
            tv_result.setText(Html.fromHtml(html));
        } else {
            // On phones the text carries no markup, so the toast shows it as it is.
            SimiManager.getIntance().showToast(html);
        }
    }

    @Override
    public void removeFooterView() {
        ll_footer.setVisibility(View.GONE);
    }

    @Override
    public void addFooterView() {
        ll_footer.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores the listeners passed in; this block wires its own touch handling and takes sort and
     * scroll listeners through setOnClickSort and setOnScrollGrid.
     */
    @Override
    public void reInitView(OnItemClickListener mItemClicker,
                           OnClickListener mClicker, OnClickListener mClickerGrid,
                           OnScrollListener mScrollListener) {
    }

    @Override
    public boolean getTypeView() {
        return false;
    }

    @Override
    public void setVisibilityMenuBotton(boolean isVisible) {
        // Only phones respond; with no header, or on a tablet, the method returns at once.
        if (rlt_header == null) {
            return;
        }
        if (DataLocal.isTablet) {
            return;
        }
        if (isVisible) {
            rlt_header.setVisibility(View.VISIBLE);
        } else {
            rlt_header.setVisibility(View.GONE);
        }
    }

    /**
     * Always returns false, so the grid still receives every event and scrolls as usual while this
     * method only watches the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            clickDetected = false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                down_Y = event.getY();
                // pointToPosition gives -1 when the finger lands between items or past the last
                // one.
                position = grv_productList.pointToPosition((int) event.getX(), (int) event.getY());
                break;

            // The spacing when the second finger goes down is the baseline that the lift is
            // compared against.
            case MotionEvent.ACTION_POINTER_DOWN:
                System.out.println("Second finger down");
                float down = spacing(event);
                System.out.println("DownDistance:" + down);
                this.distance_down = down;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                this.distance_up = spacing(event);
                // the fingers' lift that follows is no tap or swipe
                checkZoom = true;
                // A shrinking spacing (fingers pinched together) moves to four columns; an equal
                // or wider spacing moves to two. Each branch acts only when the grid is not
                // already in that layout, so repeated pinches in one direction do nothing.
                if (distance_up < distance_down) {
                    // zoom out
                    if (grv_productList.getNumColumns() < 4) {
                        // The first visible item is saved before setAdapter resets the scroll;
                        // zoom then returns to the touched item or to this one.
                        firstPos = grv_productList.getFirstVisiblePosition();
                        mAdapter = new ZThemeProductListApdapter(mContext, mProducts, mIds, false, 4);
                        grv_productList.setAdapter(mAdapter);
                        zoom(4);
                        grv_productList.startAnimation(zoomout);
                        if (DataLocal.isTablet) {
                            changeImageIconZoom(img_zoomin, img_zoomout, false);
                        }
                        mAdapter.notifyDataSetInvalidated();
                        grv_productList.invalidateViews();
                    }

                } else {
                    // zoom in
                    if (grv_productList.getNumColumns() > 2) {
                        firstPos = grv_productList.getFirstVisiblePosition();
                        mAdapter = new ZThemeProductListApdapter(mContext, mProducts, mIds, false, 2);
                        grv_productList.setAdapter(mAdapter);
                        zoom(2);
                        grv_productList.startAnimation(zoomin);
                        if (DataLocal.isTablet) {
                            changeImageIconZoom(img_zoomin, img_zoomout, true);
                        }
                        mAdapter.notifyDataSetInvalidated();
                        grv_productList.invalidateViews();
                    }
                }
                break;

            // value is the vertical travel of the first finger, negative when it moved up. Under
            // 50 px either way counts as a tap on the item under the down point. Longer moves hide
            // the header when the finger went up and show it when it went down. E.g. down at 300
            // and up at 220 gives -80, which hides the header; up at 310 gives 10, a tap.
            case MotionEvent.ACTION_UP:
                up_Y = event.getY();
                float value = (up_Y - down_Y);
                float distance = Math.abs(value);
                if (value < 0) {
                    if (distance < 50) {
                        if (!clickDetected) {
                            if (!checkZoom) {
                                if (position != -1) {
                                    Product item = mProducts.get(position);
                                    if (item != null) {
                                        onClickItem(item);
                                    }
                                }
                            }
                        }
                    } else {
                        if (!checkZoom) {
                            scrollDown();
                        }
                    }
                } else {
                    if (distance < 50) {
                        if (!clickDetected) {
                            if (!checkZoom) {
                                if (position != -1) {
                                    Product item = mProducts.get(position);
                                    if (item != null) {
                                        onClickItem(item);
                                    }
                                }
                            }
                        }
                    } else {
                        if (!checkZoom) {
                            scrollUp();
                        }
                    }
                }
                // Cleared after every lift, so only the gesture that held the pinch is suppressed.
                checkZoom = false;
                break;
            default:
                break;
        }
        return false;
    }

    private void scrollUp() {
        setVisibilityMenuBotton(true);
    }

    private void scrollDown() {

        setVisibilityMenuBotton(false);
    }

    /**
     * Opens the full-image product screen in place of the current fragment, passing this product's
     * id and the whole id list.
     */
    protected void onClickItem(Product item) {
        ProductFullImageParentFragmentZTheme product = new ProductFullImageParentFragmentZTheme();
        product.setProductID(item.getId());
        product.setListIDProduct(mIds);
        SimiManager.getIntance().replaceFragment(product);
    }

    /**
     * Straight-line distance between the first two pointers, e.g. offsets of 30 and 40 px give 50;
     * it needs two pointers down, which holds in the pointer-down and pointer-up cases that call
     * it.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    void zoom(int numColumn) {
        // Scrolls to the last touched item, or else to the saved first visible item, before the
        // column width is set for the new layout.
        if (position != -1) {
            grv_productList.setSelection(position);
        } else if (firstPos != -1) {
            grv_productList.setSelection(firstPos);
        }

        // Four-column widths: tablets divide by 4 and subtract 100 above 1280 px or 50 otherwise,
        // e.g. 1280 gives 270. Phones divide by 3 instead: above 720 they subtract 150 (1080 gives
        // 210), at exactly 720 they subtract 100 (140), below 720 they subtract 50 (480 gives
        // 110).
        if (numColumn == 4) {
            if (DataLocal.isTablet) {
                if (width_screen > 1280) {
                    grv_productList.setColumnWidth(width_screen / numColumn - 100);
                } else {
                    grv_productList.setColumnWidth(width_screen / numColumn - 50);
                }
            } else {
                if (width_screen > 720) {
                    grv_productList.setColumnWidth(width_screen / (numColumn - 1) - 150);
                }

                if (width_screen == 720) {
                    grv_productList.setColumnWidth(width_screen / (numColumn - 1) - 100);
                }

                if (width_screen < 720) {
                    grv_productList.setColumnWidth((width_screen / 3) - 50);
                }
            }
        }

        // Two-column widths match the constructor's, except that tablets always subtract 100.
        if (numColumn == 2) {
            if (DataLocal.isTablet) {
                grv_productList.setColumnWidth((width_screen / 2) - 100);
            } else {
                if (width_screen < 720) {
                    grv_productList.setColumnWidth((width_screen / 2) - 50);
                } else {
                    grv_productList.setColumnWidth((width_screen / 2) - 100);
                }
            }
        }
    }

    void handleEvent() {
        zoomin.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        zoomout.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        // The zoom icons are wired only on tablets. They switch layouts like a pinch does but
        // without saving firstPos, so zoom falls back to an earlier touched or saved position.
        if (DataLocal.isTablet) {
            img_zoomin.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (grv_productList.getNumColumns() > 2) {
                        mAdapter = new ZThemeProductListApdapter(mContext, mProducts, mIds, false, 2);
                        grv_productList.setAdapter(mAdapter);
                        grv_productList.startAnimation(zoomin);
                        zoom(2);
                        changeImageIconZoom(img_zoomin, img_zoomout, true);
                        mAdapter.notifyDataSetInvalidated();
                        grv_productList.invalidateViews();
                    }
                }
            });

            img_zoomout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (grv_productList.getNumColumns() < 4) {
                        mAdapter = new ZThemeProductListApdapter(mContext, mProducts, mIds, false, 4);
                        grv_productList.setAdapter(mAdapter);
                        zoom(4);
                        grv_productList.startAnimation(zoomout);
                        changeImageIconZoom(img_zoomin, img_zoomout, false);
                        mAdapter.notifyDataSetInvalidated();
                        grv_productList.invalidateViews();
                    }
                }
            });
        }

    }

    /**
     * Must be set before drawView builds its first adapter, since each adapter receives the list
     * held at the moment it is built.
     */
    @Override
    public void setArrID(ArrayList<String> mIds) {
        this.mIds = mIds;
    }

    void changeImageIconZoom(ImageView image_zoomin,
                             ImageView image_zoomout, boolean zoom) {
        // true marks the two-column icon chosen and the four-column icon not chosen; false does
        // the reverse.
        if (zoom == true) {
            Drawable draw_zoomIn = SimiManager.getIntance()
                    .getCurrentActivity().getResources()
                    .getDrawable(Rconfig.getInstance().drawable("ic_2choose"));
            image_zoomin.setBackgroundDrawable(draw_zoomIn);
            Drawable draw_zoomOut = SimiManager.getIntance()
                    .getCurrentActivity().getResources()
                    .getDrawable(Rconfig.getInstance()
                            .drawable("ic_4notchoose"));
            image_zoomout.setBackgroundDrawable(draw_zoomOut);
        }

        if (zoom == false) {
            Drawable draw_zoomIn = SimiManager.getIntance()
                    .getCurrentActivity().getResources()
                    .getDrawable(Rconfig.getInstance().drawable("ic_2notchoose"));
            image_zoomin.setBackgroundDrawable(draw_zoomIn);
            Drawable draw_zoomOut = SimiManager.getIntance()
                    .getCurrentActivity().getResources()
                    .getDrawable(Rconfig.getInstance().drawable("ic_4choose"));
            image_zoomout.setBackgroundDrawable(draw_zoomOut);
        }
    }
}
