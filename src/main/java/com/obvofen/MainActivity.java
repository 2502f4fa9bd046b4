/*
 * Startup order matters here. Config and Rconfig get this activity before any resource is looked
 * up by name, and SimiManager gets it before a fragment is shown. The layout must be set before
 * the drawer is found in it. The drawer block then takes action bar taps first, and is refreshed
 * whenever the options menu is prepared while it is open.
 */
package com.obvofen;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import com.obvofen.config.Config;
import com.obvofen.config.DataLocal;
import com.obvofen.config.Rconfig;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.home.fragment.HomeFragment;
import com.obvofen.core.slidemenu.block.SlideMenuBlock;
import com.obvofen.core.slidemenu.controller.SlideMenuController;
import com.obvofen.event.SimiEvent;
import com.obvofen.event.activity.CacheActivity;
import com.obvofen.theme.ztheme.slidemenu.delegate.SlideMenuZThemeDelegate;

/**
 * The launcher: loads the settings, lets the themes hook into the activity, builds the slide menu
 * and opens the home screen.
 */
public class MainActivity extends ActionBarActivity implements SlideMenuZThemeDelegate {
	protected SlideMenuBlock mSlideMenu;
	protected DrawerLayout mDrawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Config.getInstance().loadSettings(this);
		// Rconfig resolves every name below through this context, so a lookup before this line
		// would find no context.
		Rconfig.getInstance().setmContext(this);
		// A smallest width of 600dp counts as a tablet; 599dp does not.
		DataLocal.isTablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
		// replaceFragment and getCurrentContext both use this activity.
		SimiManager.getIntance().setCurrentActivity(this);
		SimiEvent.dispatchEvent("MainActivity", new CacheActivity(this));

		setContentView(Rconfig.getInstance().layout("core_main_layout"));
		final View decor = getWindow().getDecorView();
		// Runs after every layout pass, so views added later, such as fragments, also get the
		// custom font. applyFont does nothing when no font is set, and it skips text already in
		// that font.
		decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Config.getInstance().applyFont(decor);
			}
		});
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// the support action bar shows the drawer toggle's icon
		getSupportActionBar().setHomeAsUpIndicator(Rconfig.getInstance().drawable("ic_drawer2"));

		mDrawerLayout = (DrawerLayout) findViewById(Rconfig.getInstance().id("drawer_layout"));
		mSlideMenu = new SlideMenuBlock(mDrawerLayout, this);
		mSlideMenu.initView();
		mSlideMenu.setup(this, Rconfig.getInstance().id("navigation_drawer"), mDrawerLayout);
		SlideMenuController controller = new SlideMenuController(mSlideMenu);
		mSlideMenu.setClicker(controller);
		controller.onStart();

		// The container is still empty here, so this first screen goes on no back stack.
		SimiManager.getIntance().replaceFragment(new HomeFragment());
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt when the drawer opens: the recently viewed strip is brought up to date.
		if (mSlideMenu.isDrawerOpen()) {
			mSlideMenu.onRefresh();
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer block answers first; the activity's own handling runs only if the drawer did
		// not take the item.
		return mSlideMenu.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void closeSlideMenu() {
		mDrawerLayout.closeDrawer(GravityCompat.START);
	}
}
