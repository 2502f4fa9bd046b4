/*
 * Shows one cart line item: onCreateView inflates a layout and fills it from mProduct with the
 * name, quantity, stock, formatted price and an HTML list of options, then starts loading the
 * product image. setProduct has to run before the view is created, because onCreateView reads
 * mProduct without a null check.
 */
package com.obvofen.core.checkout.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvofen.common.DrawableManager;
import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.core.checkout.entity.Cart;
import com.obvofen.core.checkout.entity.Option;

import java.util.ArrayList;

/**
 * 
 * Render layout for product order detail
 * 
 */
public class ProductOrderDetailFragment extends SimiFragment {
	/**
	 * Set only through setProduct and read only in onCreateView.
	 */
	protected Cart mProduct;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// get view
		rootView = inflater.inflate(Rconfig.getInstance().layout(
				"core_product_order_detail_layout"), container, false);

		// get name
		TextView item_cart_name = (TextView) rootView.findViewById(Rconfig
				.getInstance().id("item_cart_name"));
		item_cart_name.setText(mProduct.getProduct_name());

		// get qty
		TextView item_cart_qty = (TextView) rootView.findViewById(Rconfig
				.getInstance().id("item_cart_qty"));
		// Puts the text Config returns for the key "Qty", then ": ", then the quantity.
		item_cart_qty.setText(Config.getInstance().getText("Qty") + ": "
				+ mProduct.getQty());

		// get stock
		TextView item_cart_stock = (TextView) rootView.findViewById(Rconfig
				.getInstance().id("item_cart_stock"));
		item_cart_stock.setText(mProduct.getStock());

		// get price
		TextView item_cart_price = (TextView) rootView.findViewById(Rconfig
				.getInstance().id("item_cart_price"));
		// Appending "" turns the price into a string, since getPrice takes a string.
		item_cart_price
				.setText(Config.getInstance().getPrice(
						mProduct.getProduct_price() + ""));

		// get option
		TextView item_cart_option = (TextView) rootView.findViewById(Rconfig
				.getInstance().id("item_cart_option"));

		// set option
		if (mProduct.getOptions() != null) {
			ArrayList<Option> options = mProduct.getOptions();
			int total = options.size();
			if (total > 0) {
				String html = "<dl>";
				for (int i = 0; i < total; i++) {
					String option_price = "";
					// each option after the first starts a new line
					if (i > 0) {
						html += "<br>";
					}
					// A null, "0" or empty price shows "title: value". Any other price shows
					// "title: formatted price" and leaves the value out. For example, Size with
					// price "0" and value M, followed by Gift with price "5", gives "<dl><b>Size:
					// </b>M<br><b>Gift</b>: " plus getPrice("5"), plus "</dl>".
					if (options.get(i).getOption_price() == null
							|| options.get(i).getOption_price().equals("0")
							|| options.get(i).getOption_price().equals("")) {
						html += "<b>";
						html += options.get(i).getOption_title();
						html += ": </b>";
						html += options.get(i).getOption_value();
					} else {
						option_price = options.get(i).getOption_price();
						html += "<b>";
						html += options.get(i).getOption_title();
						html += "</b>: ";
						html += Config.getInstance().getPrice(option_price);
					}
				}
				html += "</dl>";
				// Html.fromHtml turns the tags into styled text, so the titles show in bold.
				item_cart_option.setText(Html.fromHtml(html));
			} else {
				// An empty list hides the view. A null list skips this block and leaves the view
				// as the layout defines it.
				item_cart_option.setVisibility(View.GONE);
			}
		}

		// get image item
		ImageView image = (ImageView) rootView.findViewById(Rconfig
				.getInstance().id("item_cart_image"));
		String img = mProduct.getProduct_image();
		// The image load is handed to DrawableManager along with the target view, and rootView is
		// returned right after this call.
		DrawableManager.fetchDrawableOnThread(img, image);
		return rootView;
	}

	/**
	 * Set the product to show
	 */
	public void setProduct(Cart product) {
		mProduct = product;
	}
}
