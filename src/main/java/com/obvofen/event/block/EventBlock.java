package com.obvofen.event.block;

import android.view.View;

import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.event.SimiEvent;

/** Lets hooks add to a block: they get its container view and the entity it shows. */
public class EventBlock {

	public void dispatchEvent(String name, View view, SimiEntity entity) {
		SimiEvent.dispatchEvent(name, new CacheBlock(view, entity));
	}
}
