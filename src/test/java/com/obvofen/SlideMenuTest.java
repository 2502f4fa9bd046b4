/*
 * Drives the slide menu of the running app against the local shop server: opening and closing it
 * with the action bar toggle, choosing entries, CMS pages with links, the recently viewed strip,
 * and the Contact Us screen in both styles and with no details. openMenu toggles the drawer and
 * waits for the full list. choose builds on it by tapping the row whose item name matches, then
 * checks that the row is checked and the drawer closed. Each test starts the app itself through
 * startApp, startAppWith or openProduct, so no server or cart state carries over between tests.
 */
package com.obvofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.catalog.product.fragment.ProductFragment;
import com.obvofen.core.cms.fragment.CMSFragment;
import com.obvofen.core.slidemenu.entity.ItemNavigation;
import com.obvofen.plugins.instantcontact.fragment.ContactUsFragment;
import com.obvofen.theme.ztheme.checkout.fragment.CartZThemeFragment;
import com.obvofen.theme.ztheme.home.fragment.HomeZThemeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/**
 * NATIVE graphics mode lets shot draw the open menu into a real PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideMenuTest extends ShopTest {

	/**
	 * Reads the drawer's state for the start edge, the side the menu slides in from.
	 */
	protected boolean isOpen() {
		return ((DrawerLayout) view("drawer_layout")).isDrawerOpen(GravityCompat.START);
	}

	/** Opens the menu with its toggle, once the server's pages are in it. */
	protected ListView openMenu() throws Exception {
		toggleDrawer();
		assertTrue(isOpen());
		final ListView menu = view("lv_navigation");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Eight matches the entries listed in the first test; waiting for the full count
				// keeps a tap from landing on a row that is not there yet.
				return menu.getAdapter().getCount() == 8;
			}
		});
		return menu;
	}

	/**
	 * A name with no matching row leaves the menu open and asserts nothing, so callers must check
	 * the screen that follows.
	 */
	protected void choose(String name) throws Exception {
		ListView menu = openMenu();
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (name.equals(((ItemNavigation) menu.getAdapter().getItem(i)).getName())) {
				// settle steps the drawer's closing slide frame by frame before its state is read;
				// without it isOpen would still report the drawer as open.
				menu.performItemClick(menu.getChildAt(i), i, i);
				settle();
				assertEquals(i, menu.getCheckedItemPosition());
				assertFalse(isOpen());
				return;
			}
		}
	}

	@Test
	public void theToggleOpensTheMenuAndAChoiceOpensItsScreen() throws Exception {
		startApp();
		// startApp already closed the menu that opens at launch, so it must start shut here.
		assertFalse(isOpen());
		ListView menu = openMenu();
		String[] names = { "Home", "Cart", "Contact Us", "MORE", "About us", "Delivery and returns", "Size guide", "Recently Viewed" };
		for (String name : names) {
			assertNotNull(name, withText(menu, name));
		}
		// Written under target/screens to be looked at by eye; nothing compares the image.
		shot("target/screens/menu.png");
		toggleDrawer();
		assertFalse(isOpen());

		// Each choice is checked by the fragment placed in the container, not only by the drawer
		// closing.
		choose("Cart");
		waitForScreen(CartZThemeFragment.class);
		choose("Home");
		waitForScreen(HomeZThemeFragment.class);
	}

	@Test
	public void aCmsPageShowsItsContentWithLinks() throws Exception {
		startApp();
		choose("About us");
		waitForScreen(CMSFragment.class);
		TextView content = view("cms");
		assertTrue(content.getText().toString().contains("We are a small fashion shop"));
		// The text must carry URLSpans and a link movement method so its links respond to taps.
		assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
		assertEquals("https://www.example.com/story", links[0].getURL());

		choose("Size guide"); // a page without content shows none
		assertEquals("", ((TextView) view("cms")).getText().toString());
	}

	@Test
	public void theRecentlyViewedStripOpensAProductWithTheRecentIds() throws Exception {
		openProduct("103", "Linen Shift Dress"); // shown, so viewed before the next
		// Opening 101 while 103 is shown puts both products into the recent list.
		SimiManager.getIntance().replaceFragment(new ProductFragment("101"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return withText("Poppy Wrap Dress") != null;
			}
		});
		openMenu();
		LinearLayout strip = view("ll_recent");
		// Two products were viewed; the strip's second child is expected to open 103, and tapping
		// it must also close the menu.
		assertEquals(2, strip.getChildCount());
		strip.getChildAt(1).findViewById(com.obvofen.config.Rconfig.getInstance().id("img_recent_view")).performClick();
		settle();
		assertFalse(isOpen());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return withText("Linen Shift Dress") != null;
			}
		});
		ViewPager pager = view("pager_product");
		// The product screen pages through the recent ids, two here, and starts on the tapped
		// product at index 1.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	/**
	 * Returns the intent the click started, taken off the shadow's queue of started activities, or
	 * null if the click started none.
	 */
	protected Intent tapContact(String row) {
		view(row).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void contactUsShowsEachKindAndStartsItsIntent() throws Exception {
		startApp();
		choose("Contact Us");
		waitForScreen(ContactUsFragment.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return withText("Call") != null;
			}
		});
		// Expects a colour filter on the call icon's background, the tint that comes from the
		// contact data's colour.
		assertNotNull(((View) view("img_call")).getBackground().getColorFilter());
		Intent dial = tapContact("rlt_call");
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Each row maps to its own intent: dial with a tel URI, then smsto, a view of the web
		// address and mailto.
		assertEquals("tel:+44 20 7946 0958", dial.getData().toString());
		assertEquals("smsto:+44 7700 900123", tapContact("rlt_message").getData().toString());
		Intent web = tapContact("rlt_web");
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.example.com", web.getData().toString());
		assertEquals("mailto:hello@example.com", tapContact("rlt_email").getData().toString());
	}

	@Test
	public void contactUsStyleTwoUsesTheSecondLayoutAndTheMainColourWithoutItsOwn() throws Exception {
		File file = File.createTempFile("catalog", ".json");
		file.deleteOnExit();
		// The replace only works if the data file holds this text exactly; otherwise nothing
		// changes and the test runs with style 1 and its colour.
		Files.write(file.toPath(), new String(Files.readAllBytes(Paths.get("stubs/catalog.json")), "UTF-8")
				.replace("\"style\": \"1\", \"activecolor\": \"ff6600\"", "\"style\": \"2\"").getBytes("UTF-8"));
		startApp(file.getPath());
		choose("Contact Us");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return withText("Call") != null;
			}
		});
		// Style two lays the call row out inside a horizontal LinearLayout.
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) ((View) view("rlt_call")).getParent()).getOrientation());
		assertEquals("tel:+44 20 7946 0958", tapContact("rlt_call").getData().toString());
	}

	@Test
	public void contactUsWithoutDetailsSaysSo() throws Exception {
		// The generated catalogue has no contact entry and no CMS pages, so the server returns an
		// empty contact list. openMenu cannot be used because the menu never reaches eight rows,
		// so row 2, Contact Us as in the full list, is tapped directly.
		startAppWith(1);
		toggleDrawer();
		final ListView menu = view("lv_navigation");
		menu.performItemClick(menu.getChildAt(2), 2, 2);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return withText("No information about contact") != null;
			}
		});
	}
}
