package com.obvofen.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obvofen.core.base.manager.SimiManager;

public class Utils {

	/** Text that is neither null, empty nor the word "null". */
	public static boolean validateString(String text) {
		return text != null && !text.equals("") && !text.equals("null");
	}

	/** Pixels of the given dp on the current screen. */
	public static int getValueDp(int dp) {
		float density = SimiManager.getIntance().getCurrentContext().getResources()
				.getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
