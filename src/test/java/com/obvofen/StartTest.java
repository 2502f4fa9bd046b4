/*
 * Checks the home screen the app opens on. On a phone it expects the root category list with three
 * rows, the first named Women in the custom condensed font, plus a search field; in a tablet-sized
 * configuration it expects the tablet home fragment with its category list.
 */
package com.obvofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.obvofen.theme.ztheme.home.fragment.HomeZThemeFragment;
import com.obvofen.theme.ztheme.home.fragment.HomeZThemeFragmentTablet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ShopTest {

	@Test
	public void homeListsTheRootCategoriesInTheCustomFont() throws Exception {
		startApp();
		waitForScreen(HomeZThemeFragment.class);
		waitForRows("lv_category");
		ListView categories = view("lv_category");
		assertEquals(3, categories.getAdapter().getCount());
		TextView first = (TextView) categories.getChildAt(0).findViewById(
				com.obvofen.config.Rconfig.getInstance().id("tv_catename"));
		assertEquals("Women", first.getText().toString());
		assertNotNull(view("et_search"));
		// The shadow's font description names the asset file the typeface was loaded from.
		assertEquals("fonts/RobotoCondensed-Light.ttf",
				shadowOf(first.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	@Config(qualifiers = "sw600dp-w600dp-h900dp")
	public void tabletShowsTheTabletHome() throws Exception {
		startApp();
		waitForScreen(HomeZThemeFragmentTablet.class);
		waitForRows("lv_category");
	}
}
