package com.obvofen.core.home.fragment;

import com.obvofen.core.base.fragment.SimiFragment;

/**
 * The home screen; a theme puts its own home in its place (event "HomeFragment").
 */
public class HomeFragment extends SimiFragment {
}
