package com.obvofen.core.checkout.delegate;

import android.text.TextWatcher;
import android.view.View;

/**
 * What the rows of the cart do: a quantity edited, the delete icon touched, the row tapped.
 */
public interface CartAdapterDelegate {
	TextWatcher getTextWatcher(int position);

	View.OnTouchListener getOnTouchListener(int position);

	View.OnClickListener getClickItemCartListener(int position);
}
