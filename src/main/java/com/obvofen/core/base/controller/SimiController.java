package com.obvofen.core.base.controller;

import com.obvofen.core.base.model.SimiModel;

/**
 * A screen calls onStart on its first show and onResume each time the user comes back to it.
 */
public abstract class SimiController {
	protected SimiModel mModel;

	public abstract void onStart();

	public abstract void onResume();
}
