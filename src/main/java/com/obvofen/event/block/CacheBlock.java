package com.obvofen.event.block;

import android.view.View;

import com.obvofen.core.base.model.entity.SimiEntity;

/** Carries a block's container view and the entity it shows through a block event. */
public class CacheBlock {
	protected View mBlock;
	protected SimiEntity mEntity;

	public CacheBlock(View block, SimiEntity entity) {
		mBlock = block;
		mEntity = entity;
	}

	public View getBlock() {
		return mBlock;
	}

	public SimiEntity getEntity() {
		return mEntity;
	}
}
