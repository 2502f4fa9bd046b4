/*
 * Fills a contact screen from the first entity of a collection, with one row each for phone,
 * message, website and email. initView finds the four rows, so it must run before the four
 * listener setters. The listeners are kept in fields because the style 2 layout swap replaces the
 * rows and must reattach them. drawView shows either the contact or a single fallback text.
 * showContactUs works out the style and the tint colour, then gives each channel a label and a
 * tinted icon, or clears and hides its row when it has no data.
 */
package com.obvofen.plugins.instantcontact.block;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvofen.config.Config;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.block.SimiBlock;
import com.obvofen.core.base.model.collection.SimiCollection;
import com.obvofen.plugins.instantcontact.entity.ContactUsEntity;

public class ContactUsBlock extends SimiBlock {
	/**
	 * Kept so they can be put back on the rows after showContactUs inflates the style 2 layout.
	 */
	protected OnClickListener sendEmailListener;
	protected OnClickListener makeACallListener;
	protected OnClickListener visitWebsiteListener;
	protected OnClickListener sendMessageListener;
	protected RelativeLayout rlt_email;
	protected RelativeLayout rlt_call;
	protected RelativeLayout rlt_web;
	protected RelativeLayout rlt_messge;
	/**
	 * Stays 0 until a style is parsed, and keeps the last parsed value across later draws.
	 */
	protected int mStyle;
	/**
	 * A colour string such as "#1A2B3C", read by Color.parseColor in each init method.
	 */
	protected String mColor;

	public void setSendEmailListener(OnClickListener listener) {
		this.sendEmailListener = listener;
		rlt_email.setOnClickListener(this.sendEmailListener);
	}

	public void setMakeACallListener(OnClickListener listener) {
		this.makeACallListener = listener;
		rlt_call.setOnClickListener(this.makeACallListener);
	}

	public void setVisitWebsite(OnClickListener listener) {
		this.visitWebsiteListener = listener;
		rlt_web.setOnClickListener(this.visitWebsiteListener);
	}

	public void setSendMessage(OnClickListener listener) {
		this.sendMessageListener = listener;
		rlt_messge.setOnClickListener(this.sendMessageListener);
	}

	public ContactUsBlock(View view, Context context) {
		super(view, context);
	}

	@Override
	public void initView() {
		rlt_email = (RelativeLayout) mView.findViewById(Rconfig.getInstance()
				.id("rlt_email"));
		rlt_call = (RelativeLayout) mView.findViewById(Rconfig.getInstance()
				.id("rlt_call"));
		rlt_web = (RelativeLayout) mView.findViewById(Rconfig.getInstance()
				.id("rlt_web"));
		rlt_messge = (RelativeLayout) mView.findViewById(Rconfig.getInstance()
				.id("rlt_message"));
	}

	@Override
	public void drawView(SimiCollection collection) {
		// Only the first element of the collection is used.
		ContactUsEntity contact = (ContactUsEntity) collection.getCollection()
				.get(0);
		if (contact != null) {
			showContactUs(contact);
		} else {
			((RelativeLayout) mView).removeAllViewsInLayout();
			TextView tv_message = new TextView(mView.getContext());
			tv_message.setText(Config.getInstance().getText(
					"No information about contact"));
			((RelativeLayout) mView).addView(tv_message);
		}
	}

	protected void showContactUs(ContactUsEntity contact) {
		// The text "null" counts as absent, like null or empty; a non-numeric value makes parseInt
		// throw NumberFormatException.
		if(contact.getStyle() != null && !contact.getStyle().equals("")
				&& !contact.getStyle().equals("null")) {
			mStyle = Integer.parseInt(contact.getStyle());
		}

		// Style 2 replaces all content with the second layout, so the rows found earlier are
		// detached; initView finds the new rows and the stored listeners are set on them again.
		if(mStyle == 2) {
			((RelativeLayout)mView).removeAllViewsInLayout();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			View newView = inflater.inflate(Rconfig.getInstance().layout("plugins_contactus_layout2"),null,false);
			((RelativeLayout)mView).addView(newView);

			initView();
			rlt_call.setOnClickListener(makeACallListener);
			rlt_email.setOnClickListener(sendEmailListener);
			rlt_messge.setOnClickListener(sendMessageListener);
			rlt_web.setOnClickListener(visitWebsiteListener);

		}

		if(contact.getActiveColor() != null && !contact.getActiveColor().equals("null")
				&& !contact.getActiveColor().equals("")) {
			// The active colour comes without a '#', so "FF8800" becomes "#FF8800"; a value
			// Color.parseColor cannot read later throws IllegalArgumentException.
			mColor = String.format("#%s",contact.getActiveColor());
		} else {
			// Without its own colour the icons take the app's main colour, alpha dropped.
			mColor = String.format("#%06X", (0xFFFFFF & Config.getInstance().getColorMain()));
		}
		// init phone
		if (contact.getPhone() != null && contact.getPhone().size() > 0) {
			initCall();
		} else {
			showNoCall();
		}

		// init message
		if (contact.getMessage() != null && contact.getMessage().size() > 0) {
			initMessage();
		} else {
			showNoMessage();
		}

		// init website
		if (contact.getWebsite() != null
				&& !(contact.getWebsite().equals("null"))
				&& !(contact.getWebsite().equals(""))) {
			initWebsite();
		} else {
			showNoWebsite();
		}

		// init email
		if (contact.getEmail() != null && contact.getEmail().size() > 0) {
			initEmail();
		} else {
			showNoEmail();
		}

	}

	/**
	 * Style 2 uses the contactus_email icon and any other style uses contactusemail_list; both are
	 * tinted with mColor in SRC_ATOP mode, which paints the colour only where the icon is opaque.
	 */
	private void initEmail() {
		TextView tv_email = (TextView) mView.findViewById(Rconfig
				.getInstance().id("tv_email"));
		tv_email.setText(Config.getInstance().getText("Email"));
		final ImageView img_email = (ImageView) mView.findViewById(Rconfig
				.getInstance().id("img_email"));
		if(mStyle == 2) {
			Drawable ic_email = mContext.getResources().getDrawable(Rconfig.getInstance().drawable("contactus_email"));
			ic_email.setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.SRC_ATOP);
			img_email.setBackgroundDrawable(ic_email);
		} else {
			Drawable ic_email = mContext.getResources().getDrawable(Rconfig.getInstance().drawable("contactusemail_list"));
			ic_email.setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.SRC_ATOP);
			img_email.setBackgroundDrawable(ic_email);
		}
		// The background alpha is set to 255, fully opaque, so no earlier alpha on the drawable
		// dims it.
		img_email.getBackground().setAlpha(255);
	}

	/**
	 * The row's children are removed and it is set to GONE, so it takes no space in the layout;
	 * the local lookup finds the same row that initView found.
	 */
	private void showNoEmail() {
		RelativeLayout rlt_email = (RelativeLayout) mView
				.findViewById(Rconfig.getInstance().id("rlt_email"));
		rlt_email.removeAllViewsInLayout();
		rlt_email.setVisibility(View.GONE);
	}

	/**
	 * Same as initEmail, with the contactus_call or contactusphone_list icon.
	 */
	private void initCall() {
		TextView tv_call = (TextView) mView.findViewById(Rconfig.getInstance()
				.id("tv_call"));
		tv_call.setText(Config.getInstance().getText("Call"));
		final ImageView img_call = (ImageView) mView.findViewById(Rconfig
				.getInstance().id("img_call"));
		if(mStyle == 2) {
			Drawable ic_call = mContext.getResources().getDrawable(Rconfig.getInstance().drawable("contactus_call"));
			ic_call.setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.SRC_ATOP);
			img_call.setBackgroundDrawable(ic_call);
		} else {
			Drawable ic_call = mContext.getResources().getDrawable(Rconfig.getInstance().drawable("contactusphone_list"));
			ic_call.setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.SRC_ATOP);
			img_call.setBackgroundDrawable(ic_call);
		}
		img_call.getBackground().setAlpha(255);
	}

	/**
	 * Same as showNoEmail, for the call row.
	 */
	private void showNoCall() {
		RelativeLayout rlt_call = (RelativeLayout) mView
				.findViewById(Rconfig.getInstance().id("rlt_call"));
		rlt_call.removeAllViewsInLayout();
		rlt_call.setVisibility(View.GONE);
	}

	/**
	 * Same as initEmail, with the contactus_web or contactusweb_list icon.
	 */
	private void initWebsite() {
		TextView tv_web = (TextView) mView.findViewById(Rconfig.getInstance()
				.id("tv_web"));
		tv_web.setText(Config.getInstance().getText("Website"));
		final ImageView img_web = (ImageView) mView.findViewById(Rconfig
				.getInstance().id("img_web"));
		if(mStyle == 2) {
			Drawable ic_mweb = mContext.getResources().getDrawable(Rconfig.getInstance().drawable("contactus_web"));
			ic_mweb.setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.SRC_ATOP);
			img_web.setBackgroundDrawable(ic_mweb);
		} else {
			Drawable ic_mweb = mContext.getResources().getDrawable(Rconfig.getInstance().drawable("contactusweb_list"));
			ic_mweb.setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.SRC_ATOP);
			img_web.setBackgroundDrawable(ic_mweb);
		}
		img_web.getBackground().setAlpha(255);

	}

	/**
	 * Same as showNoEmail, for the website row.
	 */
	private void showNoWebsite() {
		RelativeLayout rlt_web = (RelativeLayout) mView
				.findViewById(Rconfig.getInstance().id("rlt_web"));
		rlt_web.removeAllViewsInLayout();
		rlt_web.setVisibility(View.GONE);
	}

	/**
	 * Same as initEmail, with the contactus_message or contactusmessage_list icon.
	 */
	private void initMessage() {
		TextView tv_message = (TextView) mView.findViewById(Rconfig
				.getInstance().id("tv_message"));
		tv_message.setText(Config.getInstance().getText("Message"));
		final ImageView img_message = (ImageView) mView.findViewById(Rconfig
				.getInstance().id("img_message"));
		if(mStyle == 2) {
			Drawable ic_message = mContext.getResources().getDrawable(Rconfig.getInstance().drawable("contactus_message"));
			ic_message.setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.SRC_ATOP);
			img_message.setBackgroundDrawable(ic_message);
		} else {
			Drawable ic_message = mContext.getResources().getDrawable(Rconfig.getInstance().drawable("contactusmessage_list"));
			ic_message.setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.SRC_ATOP);
			img_message.setBackgroundDrawable(ic_message);
		}
		img_message.getBackground().setAlpha(255);
	}

	/**
	 * Same as showNoEmail, for the message row, whose id is rlt_message.
	 */
	private void showNoMessage() {
		RelativeLayout rlt_messge = (RelativeLayout) mView
				.findViewById(Rconfig.getInstance().id("rlt_message"));
		rlt_messge.removeAllViewsInLayout();
		rlt_messge.setVisibility(View.GONE);
	}
}
