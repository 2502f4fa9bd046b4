/*
 * Default view side of a screen: updateView redraws through drawView, and showLoading and
 * dismissLoading drive one progress dialog. initView and drawView do nothing here; subclasses fill
 * them in.
 */
package com.obvofen.core.base.block;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.obvofen.config.Config;
import com.obvofen.core.base.delegate.SimiDelegate;
import com.obvofen.core.base.model.collection.SimiCollection;

/**
 * The view part of a screen: it finds its views in mView and draws what its controller loads.
 */
public class SimiBlock implements SimiDelegate {
	protected View mView;
	protected Context mContext;
	protected ProgressDialog mDialogLoading;

	public SimiBlock(View view, Context context) {
		mView = view;
		mContext = context;
	}

	public void initView() {
	}

	public void drawView(SimiCollection collection) {
	}

	@Override
	public void updateView(SimiCollection collection) {
		drawView(collection);
	}

	@Override
	public void showLoading() {
		showDialogLoading();
	}

	@Override
	public void dismissLoading() {
		dismissDialogLoading();
	}

	@Override
	public void showDialogLoading() {
		// The dialog is made on first show with the configured "Loading..." text and reused after
		// that.
		if (mDialogLoading == null) {
			mDialogLoading = new ProgressDialog(mContext);
			mDialogLoading.setMessage(Config.getInstance().getText("Loading..."));
		}
		mDialogLoading.show();
	}

	@Override
	public void dismissDialogLoading() {
		// Does nothing when the dialog was never made or is already closed.
		if (mDialogLoading != null && mDialogLoading.isShowing()) {
			mDialogLoading.dismiss();
		}
	}
}
