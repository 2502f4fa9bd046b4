/*
 * Inflates the Contact Us layout, wraps it in a new ContactUsBlock and hands that block to a
 * controller the fragment keeps across view rebuilds.
 */
package com.obvofen.plugins.instantcontact.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.fragment.SimiFragment;
import com.obvofen.plugins.instantcontact.block.ContactUsBlock;
import com.obvofen.plugins.instantcontact.controller.ContactUsController;

/**
 * The Contact Us screen of the plug-in.
 */
public class ContactUsFragment extends SimiFragment {
	protected ContactUsController mController;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Rconfig.getInstance().layout("plugins_contactus_layout"), container, false);
		ContactUsBlock block = new ContactUsBlock(rootView, getActivity());
		block.initView();
		// Only the first view starts the controller, which loads the details; a later view, such
		// as one rebuilt when returning from the back stack, only gets the new block and a redraw
		// from the data the controller already holds.
		if (mController == null) {
			mController = new ContactUsController();
			mController.setBlock(block);
			mController.onStart();
		} else {
			mController.setBlock(block);
			mController.onResume();
		}
		return rootView;
	}
}
