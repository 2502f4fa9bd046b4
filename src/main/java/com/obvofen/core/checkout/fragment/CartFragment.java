package com.obvofen.core.checkout.fragment;

import com.obvofen.core.base.fragment.SimiFragment;

/**
 * The cart; a theme puts its own in its place (event "CartFragment").
 */
public class CartFragment extends SimiFragment {
}
