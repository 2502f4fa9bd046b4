/*
 * Drives the Contact Us screen. onStart installs the row listeners on the block, creates a
 * ContactUsModel, shows the loading dialog and requests the details. The model's callback hides
 * the dialog and reuses onResume to give the collection to the block. Each listener reads the
 * first entity of that collection only when it is tapped, so it acts on whatever the last request
 * stored.
 */
package com.obvofen.plugins.instantcontact.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvofen.core.base.controller.SimiController;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.plugins.instantcontact.block.ContactUsBlock;
import com.obvofen.plugins.instantcontact.entity.ContactUsEntity;
import com.obvofen.plugins.instantcontact.model.ContactUsModel;

/**
 * Loads the contact details and lets each row call, message, open the website or write an
 * e-mail to the first number or address.
 */
public class ContactUsController extends SimiController {
	/**
	 * The view this controller draws into; setBlock must be called before onStart or onResume,
	 * because both use it at once.
	 */
	protected ContactUsBlock mBlock;

	public void setBlock(ContactUsBlock block) {
		mBlock = block;
	}

	@Override
	public void onStart() {
		// The listeners go on before the request starts, so the rows have them while the details
		// load.
		setListeners();
		mModel = new ContactUsModel();
		mBlock.showDialogLoading();
		mModel.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String message, boolean isSuccess) {
				mBlock.dismissDialogLoading();
				// onResume is reused here, so the first draw and a redraw after the fragment
				// rebuilds its view take the same path.
				onResume();
			}
		});
		mModel.request();
	}

	/** Without details the block is given none and says so. */
	@Override
	public void onResume() {
		setListeners();
		if (mModel.getCollection().getCollection().isEmpty()) {
			mModel.getCollection().getCollection().add(null);
		}
		mBlock.updateView(mModel.getCollection());
	}

	protected void setListeners() {
		mBlock.setMakeACallListener(intentListener(Intent.ACTION_DIAL, "tel:", "phone"));
		mBlock.setSendMessage(intentListener(Intent.ACTION_SENDTO, "smsto:", "message"));
		mBlock.setSendEmailListener(intentListener(Intent.ACTION_SENDTO, "mailto:", "email"));
		// The website gets an empty scheme, so its stored value must already be a full URI for
		// ACTION_VIEW to open.
		mBlock.setVisitWebsite(intentListener(Intent.ACTION_VIEW, "", "website"));
	}

	/**
	 * Makes one listener per row. On a tap it takes the entity at index 0, picks the target by
	 * key, puts the scheme in front and starts the action from the current activity.
	 */
	protected View.OnClickListener intentListener(final String action, final String scheme, final String key) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactUsEntity contact = (ContactUsEntity) mModel.getCollection().getCollection().get(0);
				// For "website" the single string is used; for the other keys it is the first
				// element of the array, so a "phone" list of two numbers dials the first as "tel:"
				// plus that number.
				String target = key.equals("website") ? contact.getWebsite() : contact.getList(key).get(0);
				SimiManager.getIntance().getCurrentActivity()
						.startActivity(new Intent(action, Uri.parse(scheme + target)));
			}
		};
	}
}
