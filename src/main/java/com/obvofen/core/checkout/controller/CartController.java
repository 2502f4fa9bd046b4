/*
 * Every cart request goes through one helper. It shows a loading dialog, and on success it makes
 * that model the current one and redraws the view from its collection. Row listeners are made per
 * position and call back into this controller, sending update_cart with the row's cart_id.
 * Deleting a row is an update to quantity 0. Checkout runs apart from this: it fetches addresses
 * without the loading dialog and sorts them by type before opening the review.
 */
package com.obvofen.core.checkout.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.obvofen.core.base.controller.SimiController;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.base.delegate.SimiDelegate;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.core.catalog.product.fragment.ProductFragment;
import com.obvofen.core.checkout.delegate.CartAdapterDelegate;
import com.obvofen.core.checkout.entity.Cart;
import com.obvofen.core.checkout.fragment.ReviewOrderFragment;
import com.obvofen.core.checkout.model.CartModel;

/**
 * Loads the cart and changes it on the server: a quantity edited, an item deleted. Each change
 * answers with the cart as it now is. Checkout opens the order review with the customer's
 * addresses.
 */
public class CartController extends SimiController implements CartAdapterDelegate {
	/**
	 * Must be set before onStart, since request uses it straight away.
	 */
	protected SimiDelegate mDelegate;

	public void setDelegate(SimiDelegate delegate) {
		mDelegate = delegate;
	}

	@Override
	public void onStart() {
		request(new CartModel("cart/get_cart"));
	}

	@Override
	public void onResume() {
		// the cart may have changed on the server meanwhile, e.g. from a product opened by a row
		request(new CartModel("cart/get_cart"));
	}

	/** The cart shown, whose rows the positions name, is the one the last success answered. */
	protected void request(final SimiModel model) {
		mDelegate.showDialogLoading();
		model.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String message, boolean isSuccess) {
				// Dismissed before the outcome is checked, so the dialog closes on success and on
				// failure alike.
				mDelegate.dismissDialogLoading();
				if (isSuccess) {
					// On failure the previous model stays current, so getCart positions still
					// match the rows on screen.
					mModel = model;
					mDelegate.updateView(mModel.getCollection());
				} else {
					SimiManager.getIntance().showToast(message);
				}
			}
		});
		model.request();
	}

	protected Cart getCart(int position) {
		// Needs at least one successful load first; a position past the end of the last reply
		// throws.
		return (Cart) mModel.getCollection().getCollection().get(position);
	}

	protected void updateQty(int position, String qty) {
		CartModel model = new CartModel("cart/update_cart");
		model.addParam("cart_id", getCart(position).getCart_id());
		model.addParam("qty", qty);
		request(model);
	}

	@Override
	public TextWatcher getTextWatcher(final int position) {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String qty = s.toString().trim();
				// Only a whole non-negative number that differs from the current quantity is sent.
				// On a row of 3, typing 3, leaving it empty or typing 2a sends nothing. Typing 03
				// parses to 3 and is skipped as well.
				if (qty.matches("\\d+") && Integer.parseInt(qty) != getCart(position).getQty()) {
					updateQty(position, qty);
				}
			}
		};
	}

	@Override
	public View.OnTouchListener getOnTouchListener(final int position) {
		return new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acts only when the finger lifts, so one touch sends one request. Returning true
				// consumes the whole gesture.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Deleting is sent as a quantity update to 0.
					updateQty(position, "0");
				}
				return true;
			}
		};
	}

	@Override
	public View.OnClickListener getClickItemCartListener(final int position) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SimiManager.getIntance().replaceFragment(new ProductFragment(getCart(position).getProduct_id()));
			}
		};
	}

	public void onCheckout() {
		final SimiModel model = new SimiModel("customer/get_addresses");
		model.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String message, boolean isSuccess) {
				// On failure no screen opens; only the message is shown.
				if (!isSuccess) {
					SimiManager.getIntance().showToast(message);
					return;
				}
				ReviewOrderFragment fragment = new ReviewOrderFragment();
				for (SimiEntity address : model.getCollection().getCollection()) {
					// Any address whose type is not billing, including one with no type, counts as
					// shipping. With several addresses of one kind, the last one wins.
					if ("billing".equals(address.getData("address_type"))) {
						fragment.setBillingAddress(address);
					} else {
						fragment.setShippingAddress(address);
					}
				}
				SimiManager.getIntance().replaceFragment(fragment);
			}
		});
		model.request();
	}
}
