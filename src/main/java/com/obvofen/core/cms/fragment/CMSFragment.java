/*
 * Displays stored HTML in a text view. setContent keeps the string, and onCreateView inflates the
 * layout and renders that string with clickable links. If no content was set, the layout comes
 * back unchanged.
 */
package com.obvofen.core.cms.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.fragment.SimiFragment;

public class CMSFragment extends SimiFragment {
	protected String mContent;

	public void setContent(String content) {
		mContent = content;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// This is a local variable, so the inherited rootView field is not assigned here.
		View rootView = inflater.inflate(
				Rconfig.getInstance().layout("core_cms_layout"), container,
				false);
		Log.e("CMSFragment : ", "onCreateView");
		if (mContent != null) {
			TextView tv_cms = (TextView) rootView.findViewById(Rconfig
					.getInstance().id("cms"));
			tv_cms.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv_cms.setText(Html.fromHtml(mContent));
			// Without this, links built by fromHtml would not respond to taps.
			tv_cms.setMovementMethod(LinkMovementMethod.getInstance());
		}

		return rootView;
	}
}
