/*
 * Draws each cart line in the ztheme layout: product image, name, up to two options, price,
 * quantity and stock, with per-row listeners from the delegate. getView looks up every child view
 * by resource name through Rconfig, fills them from the Cart at that position, then hands the
 * options table to displayOptions. A null delegate leaves the row without quantity, delete or
 * click handling. Fields that come back null keep the text the layout was inflated with.
 */
package com.obvofen.theme.ztheme.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvofen.common.DrawableManager;
import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.adapter.CartListAdapter;
import com.obvofen.core.checkout.entity.Cart;
import com.obvofen.core.checkout.entity.Option;

import java.util.ArrayList;

public class CartListZThemeAdapter extends CartListAdapter {

	public CartListZThemeAdapter(Context context, ArrayList<Cart> mCarts) {
		super(context, mCarts);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup paramViewGroup) {
		// A new view is inflated on every call and convertView is ignored, so listeners added
		// below never pile up on a reused row.
		View view = mInflater.inflate(Rconfig.getInstance()
				.layout("ztheme_item_cart"), null);

		ImageView img_avartar = (ImageView) view.findViewById(Rconfig
				.getInstance().id("item_cart_image"));
		TextView tv_name = (TextView) view.findViewById(Rconfig.getInstance()
				.id("tv_name"));
		ImageView img_delete = (ImageView) view.findViewById(Rconfig
				.getInstance().id("img_delete"));
		TextView tv_price1 = (TextView) view.findViewById(Rconfig.getInstance()
				.id("tv_price1"));
		TextView tv_price2 = (TextView) view.findViewById(Rconfig.getInstance()
				.id("tv_price2"));
		LinearLayout tbl_options = (LinearLayout) view.findViewById(Rconfig
				.getInstance().id("tb_options"));
		TextView lbl_quantity = (TextView) view.findViewById(Rconfig
				.getInstance().id("lbl_quantity"));
		TextView tv_quantity = (TextView) view.findViewById(Rconfig
				.getInstance().id("tv_quantity"));

		TextView tv_stock = (TextView) view.findViewById(Rconfig.getInstance()
				.id("tv_stock"));

		// Cart
		Cart cart = mCarts.get(pos);

		// image
		String urlImage = cart.getProduct_image();
		// The image loads on a separate thread; a null URL leaves the image view as inflated.
		if (urlImage != null) {
			DrawableManager.fetchDrawableOnThread(urlImage, img_avartar);
		}

		// name
		String name = cart.getProduct_name();
		if (name != null) {
			tv_name.setText(name);
		}
		// options
		ArrayList<Option> options = cart.getOptions();
		displayOptions(tbl_options, options);
		// price
		tv_price1.setText(Config.getInstance().getPrice(
				Float.toString(cart.getProduct_price())));
		tv_price1.setTextColor(Config.getInstance().getColorPrice());
		tv_price2.setVisibility(View.GONE);

		// quantity
		lbl_quantity.setText(Config.getInstance().getText("Quantity"));
		tv_quantity.setText(String.valueOf(cart.getQty()));

		if (mDelegate != null) {
			// Keyed to pos so the delegate knows which cart line's quantity changed.
			tv_quantity
					.addTextChangedListener(mDelegate.getTextWatcher(pos));
		}
		// stock
		String stock = cart.getStock();
		if (stock != null) {
			tv_stock.setText(stock);
		}

		// img_delete
		if (mDelegate != null) {

			// Delete uses a touch listener, while the whole row takes the click listener; both are
			// keyed by pos.
			img_delete.setOnTouchListener(mDelegate.getOnTouchListener(pos));

			view.setOnClickListener(mDelegate.getClickItemCartListener(pos));

		}

		return view;
	}

	/**
	 * Shows at most two options. With two or more, the first two fill rows 1 and 2 and any further
	 * ones are not shown. With exactly one, row 2 is hidden. A null or empty list leaves both rows
	 * as inflated.
	 */
	protected void displayOptions(LinearLayout tbl_options,
			ArrayList<Option> options) {
		if (options != null && options.size() > 0) {
			LinearLayout ll_option1 = (LinearLayout) tbl_options
					.findViewById(Rconfig.getInstance().id("tr_option1"));

			LinearLayout ll_option2 = (LinearLayout) tbl_options
					.findViewById(Rconfig.getInstance().id("tr_option2"));
			if (options.size() >= 2) {

				ll_option2.setVisibility(View.VISIBLE);
				ll_option1.setVisibility(View.VISIBLE);

				// option1
				Option option1 = options.get(0);
				Option option2 = options.get(1);
				TextView tv_title_op1 = (TextView) tbl_options
						.findViewById(Rconfig.getInstance().id("lbl_option1"));
				TextView tv_value_op1 = (TextView) tbl_options
						.findViewById(Rconfig.getInstance().id("tv_option1"));
				String title_op1 = option1.getOption_title();
				String value_op1 = option1.getOption_value();
				// Text is written only when both title and value are present, so a missing half
				// leaves a visible row with its layout text.
				if (title_op1 != null && value_op1 != null) {
					tv_title_op1.setText(title_op1);
					tv_value_op1.setText(value_op1);
				}

				// option2
				TextView tv_title_op2 = (TextView) tbl_options
						.findViewById(Rconfig.getInstance().id("lbl_option2"));
				TextView tv_value_op2 = (TextView) tbl_options
						.findViewById(Rconfig.getInstance().id("tv_option2"));
				String title_op2 = option2.getOption_title();
				String value_op2 = option2.getOption_value();
				if (title_op2 != null && value_op2 != null) {
					tv_title_op2.setText(title_op2);
					tv_value_op2.setText(value_op2);
				}
			} else {
				ll_option2.setVisibility(View.GONE);
				ll_option1.setVisibility(View.VISIBLE);
				Option option = options.get(0);
				String title = option.getOption_title();
				String value = option.getOption_value();

				// set title and value for option
				TextView tv_title = (TextView) tbl_options
						.findViewById(Rconfig.getInstance().id("lbl_option1"));
				TextView tv_value = (TextView) tbl_options
						.findViewById(Rconfig.getInstance().id("tv_option1"));
				if (title != null && value != null) {
					tv_title.setText(title);
					tv_value.setText(value);
				}
			}
		}
	}

}
