/*
 * Serves count, item and id from the cart list it was given, which it uses without copying, so
 * changes to that list show once the adapter is notified. Subclasses draw the rows. The delegate
 * is optional and may be set after construction.
 */
package com.obvofen.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.obvofen.core.checkout.delegate.CartAdapterDelegate;
import com.obvofen.core.checkout.entity.Cart;

import java.util.ArrayList;

/**
 * Rows of cart items; a theme draws them. Without a delegate the rows only show.
 */
public abstract class CartListAdapter extends BaseAdapter {
	protected LayoutInflater mInflater;
	protected ArrayList<Cart> mCarts;
	protected CartAdapterDelegate mDelegate;

	public CartListAdapter(Context context, ArrayList<Cart> carts) {
		mInflater = LayoutInflater.from(context);
		mCarts = carts;
	}

	public void setDelegate(CartAdapterDelegate delegate) {
		mDelegate = delegate;
	}

	@Override
	public int getCount() {
		return mCarts.size();
	}

	@Override
	public Object getItem(int position) {
		return mCarts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
