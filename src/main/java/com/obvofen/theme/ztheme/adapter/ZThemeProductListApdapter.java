/*
 * Grid adapter for product lists in 2-column or 4-column layouts. getView inflates a new cell each
 * time and stores its widgets in instance fields. createPrice, createPriceV2, showPrice and
 * showPriceV2 then write into those fields, so they only work inside the getView call that set
 * them. The price shown is taken from PriceV2 fields in a fixed order, where -1 means the value is
 * absent. When no PriceV2 is present or none of its values is set, the regular and final prices
 * are used. onClickItem opens the full-image product fragment with this list's product ids.
 */
package com.obvofen.theme.ztheme.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvofen.common.DrawableManager;
import com.obvofen.common.Utils;
import com.obvofen.config.Config;
import com.obvofen.config.DataLocal;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.catalog.product.entity.PriceV2;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.event.block.EventBlock;
import com.obvofen.theme.ztheme.catalog.product.fragment.ProductFullImageParentFragmentZTheme;

import java.util.ArrayList;

public class ZThemeProductListApdapter extends BaseAdapter {

	private ArrayList<Product> mListProduct;
	private Context mContext;
	/**
	 * Overwritten by every getView call, so they always point at the last cell built; the price
	 * helpers rely on that.
	 */
	public ImageView img_avartar;
	public TextView tv_name, tv_exclTax, tv_inclTax;
	private LayoutInflater mInflater;
	private ArrayList<String> listId;
	/**
	 * 4 picks the compact layout with all text hidden; 2 shows the text and dispatches the label
	 * event; any other value uses the normal layout with the layout's own visibility.
	 */
	private int numColum = 0;

	/**
	 * @return the mListProduct
	 */
	public ArrayList<Product> getListProduct() {
		return mListProduct;
	}

	/**
	 * @param mListProduct
	 *            the mListProduct to set
	 */
	public void setListProduct(ArrayList<Product> mListProduct) {
		this.mListProduct = mListProduct;
	}

	public ZThemeProductListApdapter(Context context,
			ArrayList<Product> listProduct, ArrayList<String> listId,
			boolean isListCategory, int numColum) {
		this.mContext = context;
		this.mListProduct = listProduct;
		this.listId = listId;
		this.numColum = numColum;
	}

	@Override
	public int getCount() {
		return this.mListProduct.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup parent) {

		// Cells are never reused, so views hidden with GONE in one cell cannot carry over to
		// another.
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (numColum == 4) {

			view = mInflater.inflate(Rconfig.getInstance().layout(
					"ztheme_item_gridview_productcategory_change"), parent,
					false);

		} else {

			view = mInflater.inflate(Rconfig.getInstance().layout(
					"ztheme_item_gridview_productcategory"), parent, false);
		}

		// On phones the first row of the grid gets 35dp of top padding: positions 0 to 3 with 4
		// columns, or 0 and 1 with 2 columns.
		if (!DataLocal.isTablet) {
			if (numColum == 4 && pos < 4) {
				view.setPadding(0, Utils.getValueDp(35), 0, 0);
            }
            if (numColum == 2 && pos < 2) {
                view.setPadding(0, Utils.getValueDp(35), 0, 0);
            }
        }

        tv_name = (TextView) view.findViewById(Rconfig.getInstance().id("tv_name"));
		tv_exclTax = (TextView) view.findViewById(Rconfig.getInstance().id("tv_excl"));
		tv_inclTax = (TextView) view.findViewById(Rconfig.getInstance().id("tv_incl"));

		if (numColum == 4) {
			tv_name.setVisibility(View.GONE);
			tv_exclTax.setVisibility(View.GONE);
			tv_inclTax.setVisibility(View.GONE);
        }
        if (numColum == 2) {
            tv_name.setVisibility(View.VISIBLE);
            tv_exclTax.setVisibility(View.VISIBLE);
            tv_inclTax.setVisibility(View.VISIBLE);
        }

        img_avartar = (ImageView) view.findViewById(Rconfig.getInstance().id("img_avartar"));

        Product product = mListProduct.get(pos);

        // Create Item

        String name = product.getName();
        if (name != null) {
            name = name.trim();
            tv_name.setText(name.toUpperCase());
        }

        // Without a PriceV2, the regular and final prices are used directly.
        if (product.getPriceV2() == null) {
            createPrice(product);
        } else {
            createPriceV2(product);
        }

        // Get image

        DrawableManager.fetchDrawableDetailOnThread(product.getImage(), img_avartar);

        // Only 2-column cells dispatch this event, passing the label container and the product to
        // whatever listens for it.
        if (numColum == 2) {
            RelativeLayout rlt_product_label = (RelativeLayout) view.findViewById(Rconfig
                    .getInstance().id("rel_product_list"));
            EventBlock eventBlock = new EventBlock();
            eventBlock.dispatchEvent("com.obvofen.image.product.detail",
                    rlt_product_label, product);
        }

        return view;

    }

    /**
     * Passes listId so the opened fragment has the ids of the whole list as well as the chosen
     * product.
     */
    protected void onClickItem(Product product) {
        ProductFullImageParentFragmentZTheme fragment = new ProductFullImageParentFragmentZTheme();
        fragment.setProductID(product.getId());
        fragment.setListIDProduct(listId);
        SimiManager.getIntance().replaceFragment(fragment);
    }

    /**
     * The regular price goes in the first line, in bold. If it is higher than the final price, it
     * is struck through and the final price goes in the second line; for example, 20.0 and 15.0
     * show "20.0" struck and "15.0". With equal prices the second line is hidden.
     */
    private void createPrice(Product product) {
        String regular_pr = "<b>" + Config.getInstance().getPrice(Float.toString(product.getRegularPrice())) + "</b>";
        tv_exclTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv_inclTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv_exclTax.setText(Html.fromHtml(regular_pr));
        if (product.getRegularPrice() > product.getPrice()) {
            tv_exclTax.setPaintFlags(tv_exclTax.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            String special_pr = "<b>" + Config.getInstance().getPrice(Float.toString(product.getPrice())) + "</b>";
            tv_inclTax.setText(Html.fromHtml(special_pr));
        } else {
            tv_inclTax.setVisibility(View.GONE);
        }
    }

    private void createPriceV2(Product product) {
        PriceV2 priceV2 = product.getPriceV2();
        // The first group with either value set wins, even if its other value is -1, in which case
        // that line is hidden. These groups get no label on the first line and "Incl. Tax" on the
        // second.
        if (priceV2.getExclTax() != -1 || priceV2.getInclTax() != -1) {
            this.showPrice("", "Incl. Tax", priceV2.getExclTax(), priceV2.getInclTax());
        } else if (priceV2.getExclTaxSpecial() != -1 || priceV2.getInclTaxSpecial() != -1) {
            this.showPrice("", "Incl. Tax", priceV2.getExclTaxSpecial(), priceV2.getInclTaxSpecial());
        } else if (priceV2.getExclTaxMinimal() != -1 || priceV2.getInclTaxMinimal() != -1) {
            this.showPrice("", "Incl. Tax", priceV2.getExclTaxMinimal(), priceV2.getInclTaxMinimal());
        } else if (priceV2.getExclTaxFrom() != -1 || priceV2.getExclTaxTo() != -1) {
            this.showPrice("From", "To", priceV2.getExclTaxFrom(), priceV2.getExclTaxTo());
        } else if (priceV2.getInclTaxFrom() != -1 || priceV2.getInclTaxTo() != -1) {
            this.showPrice("From", "To", priceV2.getInclTaxFrom(), priceV2.getInclTaxTo());
        } else if (priceV2.getRegularPrice() != -1 || priceV2.getPrice() != -1) {
            this.showPriceV2("", "", priceV2.getRegularPrice(), priceV2.getPrice());
        } else if (priceV2.getMinimalPrice() != -1) {
            // getMinimalPriceLabel must be non-null here; the second value of -1 hides the second
            // line.
            if (priceV2.getMinimalPriceLabel().equals(""))
                this.showPrice("", "", priceV2.getMinimalPrice(), -1);
            else
                this.showPrice(priceV2.getMinimalPriceLabel(), "", priceV2.getMinimalPrice(), -1);
        } else {
            // Reached only when every PriceV2 value checked above is -1.
            this.createPrice(product);
        }
    }


    /**
     * Same as showPrice, except that whenever the second value is shown, the first line is struck
     * through. A second value equal to the first is not shown.
     */
    private void showPriceV2(String ex, String ic, float exclTax, float inclTax) {
        if (exclTax != -1) {
            String excl_tax_s = "<b>" + Config.getInstance().getPrice("" + exclTax) + "</b>";
            if (ex != null && !ex.equals("")) {
                excl_tax_s = Config.getInstance().getText(ex) + ": <b>" + Config.getInstance().getPrice("" + exclTax) + "</b>";
            }
            tv_exclTax.setText(Html.fromHtml(excl_tax_s));
        } else {
            tv_exclTax.setVisibility(View.GONE);
        }
        // For example, 20.0 and 15.0 show both lines with the first struck through; 15.0 and 15.0
        // hide the second line and leave the first as it is.
        if (inclTax != -1 && inclTax != exclTax) {
            String incl_tax_s = "<b>" + Config.getInstance().getPrice("" + inclTax) + "</b>";
            if (ex != null && !ex.equals("")) {
                incl_tax_s = Config.getInstance().getText(ic) + ": <b>" + Config.getInstance().getPrice("" + inclTax) + "</b>";
            }
            tv_inclTax.setText(Html.fromHtml(incl_tax_s));
            tv_exclTax.setPaintFlags(tv_exclTax.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_inclTax.setVisibility(View.GONE);
        }
    }

    /**
     * Each value that is not -1 goes on its own line in bold. A non-empty label is first passed
     * through Config.getText and then put before the price, followed by ": ". A value of -1 hides
     * its line instead.
     */
    private void showPrice(String ex, String ic, float exclTax, float inclTax) {
        if (exclTax != -1) {
            String excl_tax_s = "<b>" + Config.getInstance().getPrice("" + exclTax) + "</b>";
            if (ex != null && !ex.equals("")) {
                excl_tax_s = Config.getInstance().getText(ex) + ": <b>" + Config.getInstance().getPrice("" + exclTax) + "</b>";
            }
            tv_exclTax.setText(Html.fromHtml(excl_tax_s));
        } else {
            tv_exclTax.setVisibility(View.GONE);
        }
        if (inclTax != -1) {
            String incl_tax_s = "<b>" + Config.getInstance().getPrice("" + inclTax) + "</b>";
            if (ic != null && !ic.equals("")) {
                incl_tax_s = Config.getInstance().getText(ic) + ": <b>" + Config.getInstance().getPrice("" + inclTax) + "</b>";
            }
            tv_inclTax.setText(Html.fromHtml(incl_tax_s));
        } else {
            tv_inclTax.setVisibility(View.GONE);
        }
    }

}
