/*
 * What a screen's view offers: showing and hiding loading, and redrawing from a SimiCollection.
 */
package com.obvofen.core.base.delegate;

import com.obvofen.core.base.model.collection.SimiCollection;

public interface SimiDelegate {
	void showLoading();

	void dismissLoading();

	void showDialogLoading();

	void dismissDialogLoading();

	void updateView(SimiCollection collection);
}
