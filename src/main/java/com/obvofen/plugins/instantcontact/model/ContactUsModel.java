/*
 * Model for the contact details: it requests the "contactus/get_contacts" path and turns each JSON
 * object of the reply into a ContactUsEntity.
 */
package com.obvofen.plugins.instantcontact.model;

import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.base.model.entity.SimiEntity;
import com.obvofen.plugins.instantcontact.entity.ContactUsEntity;

import org.json.JSONObject;

public class ContactUsModel extends SimiModel {

	public ContactUsModel() {
		super("contactus/get_contacts");
	}

	@Override
	protected SimiEntity createEntity(JSONObject json) {
		return new ContactUsEntity(json);
	}
}
