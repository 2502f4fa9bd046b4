/*
 * Builds and drives a navigation drawer whose list of items can be replaced and refreshed. The
 * constructor stores the root view and context and hands the context to Rconfig, through which
 * every id, drawable and string here is resolved. initView finds the list and must run before
 * setClicker, setAdapter or onSelectedItem, which all use mListView. setup finds the DrawerLayout,
 * attaches an ActionBarDrawerToggle and opens the drawer. Through the delegate methods, setAdapter
 * fills the list, onRefresh redraws it and onSelectedItem marks a row and closes the drawer.
 */
package com.obvofen.core.slidemenu.block;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.obvofen.config.Rconfig;
import com.obvofen.core.slidemenu.controller.SlideMenuController;
import com.obvofen.core.slidemenu.delegate.SlideMenuDelegate;
import com.obvofen.core.slidemenu.entity.ItemNavigation;
import com.obvofen.theme.ztheme.adapter.SlideMenuZThemeAdapter;

import java.util.ArrayList;

public class SlideMenuBlock implements SlideMenuDelegate {
	protected DrawerLayout mDrawerLayout;
	protected View mFragmentContainerView;
	protected View rootView;
	protected ActionBarDrawerToggle mDrawerToggle;
	protected int mIdIconDrawer;
	protected ListView mListView;
	protected Context mContext;
	protected SlideMenuZThemeAdapter mAdapter;
	protected SlideMenuController mClicker;

	public SlideMenuBlock(View view, Context context) {
		this.rootView = view;
		this.mContext = context;
		// Rconfig gets the context here, before setup or initView make their lookups through it.
		Rconfig.getInstance().setmContext(mContext);
	}

	protected void initIdIconDrawer() {
		mIdIconDrawer = Rconfig.getInstance().drawable("ic_drawer2");
	}

	/**
	 * mListView must already be set by initView, otherwise this throws a NullPointerException.
	 */
	public void setClicker(SlideMenuController clicker) {
		mClicker = clicker;
		mListView.setOnItemClickListener(mClicker);
	}

	/**
	 * The activity must be an ActionBarActivity; the casts below throw ClassCastException
	 * otherwise.
	 */
	public void setup(final Activity activity, int idDrawerContainer,
			DrawerLayout drawerLayout) {
		initIdIconDrawer();

		mFragmentContainerView = activity.findViewById(idDrawerContainer);
		mDrawerLayout = (DrawerLayout) activity.findViewById(Rconfig
				.getInstance().id("drawer_layout"));
		mDrawerLayout.setDrawerShadow(Rconfig.getInstance().drawable(
				"drawer_shadow"), GravityCompat.START);

		mDrawerToggle = new ActionBarDrawerToggle((ActionBarActivity) activity,
				mDrawerLayout, mIdIconDrawer, Rconfig.getInstance().string(
						"navigation_drawer_open"),
				Rconfig.getInstance().string("navigation_drawer_close")) {
			// On both open and close the options menu is invalidated, so it is rebuilt to match
			// the drawer's new state.
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				((ActionBarActivity) activity).supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				((ActionBarActivity) activity).supportInvalidateOptionsMenu();
			}
		};

		// Every call to setup leaves the drawer open at first.
		mDrawerLayout.openDrawer(mFragmentContainerView);

		// syncState is posted to the layout's queue, so it runs after the open above has been
		// applied and the indicator matches it.
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				mDrawerToggle.syncState();
			}
		});

		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	public void initView() {
		mListView = (ListView) rootView.findViewById(Rconfig.getInstance().id(
				"lv_navigation"));
	}

	/**
	 * Returns false before setup has run, because mDrawerLayout is still null.
	 */
	public boolean isDrawerOpen() {
		return mDrawerLayout != null
				&& mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * Throws a NullPointerException if setup has not run, because mDrawerToggle is still null.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		return mDrawerToggle.onOptionsItemSelected(item);
	}

	/*
	 * Override slide menu delegate
	 */
	@Override
	public void onRefresh() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setAdapter(ArrayList<ItemNavigation> mList) {
		// The first call creates the adapter and binds it to the list; later calls swap the items
		// in the same adapter, so the list is never rebound.
		if (mAdapter == null) {
			mAdapter = new SlideMenuZThemeAdapter(mList, mContext);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setItems(mList);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSelectedItem(int position) {
		// The row is checked before the drawer closes, so the selection already shows the next
		// time the drawer opens.
		mListView.setItemChecked(position, true);
		mDrawerLayout.closeDrawer(mFragmentContainerView);
	}

}
