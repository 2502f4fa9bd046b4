/*
 * Base of the app's screens; subclasses keep their inflated view in rootView.
 */
package com.obvofen.core.base.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public class SimiFragment extends Fragment {
	protected View rootView;
}
