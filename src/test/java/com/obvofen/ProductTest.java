/*
 * Checks the product screen. The tests cover paging through a list's products and their images,
 * pinch zoom and the tap that toggles the bars, option prices and the required options before
 * adding to the cart, the detail tabs with expandable reviews, sharing, recently viewed products
 * across a restart, and the theme's replacement of the core basic info fragment. Helpers find the
 * visible zoomable image, read its matrix scale, and simulate taps and swipes with raw touch
 * events.
 */
package com.obvofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.core.catalog.product.fragment.BasicInforFragment;
import com.obvofen.core.catalog.product.fragment.ProductFragment;
import com.obvofen.theme.ztheme.catalog.product.fragment.BasicInforFragmentZTheme;
import com.obvofen.theme.ztheme.catalog.product.fragment.InformationFragmentZTheme;
import com.obvofen.theme.ztheme.catalog.product.fragment.ProductFullImageParentFragmentZTheme;
import com.obvofen.theme.ztheme.common.TouchImageViewZTheme;
import com.obvofen.theme.ztheme.common.ZThemeDataLocal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest extends ShopTest {

	/** The bottom bar shows this price. */
	protected boolean price(String price) {
		// Only ll_price is searched, so the same amount elsewhere on screen does not count.
		return withText(view("ll_price"), price) != null;
	}

	protected void swipeLeft(View view) {
		// The swipe runs at mid height from 90% to 10% of the width, in four moves of 20% each.
		float y = view.getHeight() / 2f;
		touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.9f, y);
		for (int step = 1; step <= 4; step++) {
			touch(view, MotionEvent.ACTION_MOVE, view.getWidth() * (0.9f - 0.2f * step), y);
		}
		touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.1f, y);
		settle();
	}

	/** The product image on screen. */
	protected TouchImageViewZTheme image(View view) {
		// getGlobalVisibleRect is true only for a view that is on screen, so the current page's
		// image is picked over the off-screen pages kept beside it.
		if (view instanceof TouchImageViewZTheme && view.getGlobalVisibleRect(new android.graphics.Rect())) {
			return (TouchImageViewZTheme) view;
		}
		// The search is depth first, and the loop condition stops at once for a view that is not a
		// group.
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			TouchImageViewZTheme image = image(((android.view.ViewGroup) view).getChildAt(i));
			if (image != null) {
				return image;
			}
		}
		return null;
	}

	protected float scale(TouchImageViewZTheme image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		// MSCALE_X in the matrix's nine values is the horizontal scale, and the pinch scales both
		// axes by the same amount.
		return values[Matrix.MSCALE_X];
	}

	protected void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 20, 20);
		touch(view, MotionEvent.ACTION_UP, 20, 20);
		// Idling 400 ms lets the double-tap timeout pass, so the gesture detector confirms the
		// single tap.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	@Test
	public void pagesThroughTheListsProductsAndTheirImagesWithZoomAndBars() throws Exception {
		tapProduct(openCategory(0, 0), 0);
		waitForScreen(ProductFullImageParentFragmentZTheme.class);
		waitForText("tv_name", "Poppy Wrap Dress");
		assertTrue(price("$49.90"));
		shot("target/screens/product.png");

		ViewPager product = view("pager_product");
		tap(image(product)); // the bars hide while paging
		assertEquals(View.GONE, view("rlt_top").getVisibility());
		assertEquals(View.GONE, view("rlt_bottom").getVisibility());
		swipeLeft(product); // the second image
		// The first swipe moves to the product's second image, so the product pager stays at index
		// 0.
		assertEquals(0, product.getCurrentItem());
		swipeLeft(product); // no more images: the next product
		// At the last image the swipe reaches the product pager, which shows the list's next
		// product.
		waitForText("tv_name", "Midnight Maxi Dress");

		TouchImageViewZTheme image = image(product);
		float fitted = scale(image);
		float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
		// Two fingers start 180 px apart around the centre and spread to 300, a ratio of about
		// 1.67. Each pointer action carries index 1 shifted into the action's pointer bits.
		touch(image, MotionEvent.ACTION_DOWN, x - 90, y);
		touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 90, y, x + 90, y);
		touch(image, MotionEvent.ACTION_MOVE, x - 120, y, x + 120, y);
		touch(image, MotionEvent.ACTION_MOVE, x - 150, y, x + 150, y);
		touch(image, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 150, y, x + 150, y);
		touch(image, MotionEvent.ACTION_UP, x - 150, y);
		// The check is a lower bound rather than an exact scale.
		assertTrue(scale(image) > fitted * 1.2f);

		tap(image); // shown again, the bars and their buttons are the product's on screen
		assertEquals(View.VISIBLE, view("rlt_bottom").getVisibility());
		assertTrue(price("$79.00"));
		press("btn_share");
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text ends in this product's path, which shows the bottom buttons act on the
		// product now shown, not on the first one opened.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/product/102"));
	}

	@Test
	public void optionsSetThePriceAndAddToCartNeedsTheRequiredOnes() throws Exception {
		openProduct("101", "Poppy Wrap Dress");
		press("btn_addtocart");
		// Adding to the cart without the required options opens the options panel and shows no
		// toast.
		assertEquals(View.VISIBLE, view("sv_option").getVisibility());
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		((CheckBox) withText("XL (+$2.50)")).performClick();
		// 49.90 plus XL's 2.50 gives 52.40; the gift box then adds 3.00 for 55.40.
		assertTrue(price("$52.40"));
		((CheckBox) withText("Gift box (+$3.00)")).performClick();
		assertTrue(price("$55.40"));
		press("btn_option"); // shown again, the options keep their values and the price its sum
		((CheckBox) withText("L")).performClick();
		// The sizes exclude each other, so picking L unchecks XL. L adds nothing, so the price is
		// 49.90 + 3.00 = 52.90, and unchecking the gift box brings it back to 49.90.
		assertTrue(!((CheckBox) withText("XL (+$2.50)")).isChecked());
		assertTrue(price("$52.90"));
		((CheckBox) withText("Gift box (+$3.00)")).performClick();
		assertTrue(price("$49.90"));

		press("btn_addtocart");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Product was added to your cart".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void detailsShowTheTabsAndTheReviewsWithShowMore() throws Exception {
		openProduct("102", "Midnight Maxi Dress");
		press("btn_detail");
		waitForScreen(InformationFragmentZTheme.class);
		ViewPager tabs = view("pager_info");
		// There are four tabs: index 2 is Tech Specs and index 3 holds the reviews.
		assertEquals(4, tabs.getAdapter().getCount());
		assertEquals("Tech Specs", tabs.getAdapter().getPageTitle(2));
		assertNotNull(withText("A floor-length evening dress in washed silk with a low back."));
		tabs.setCurrentItem(2);
		settle();
		assertNotNull(withText("Colour: Blue\nMaterial: Silk"));
		tabs.setCurrentItem(3);
		settle();
		assertNotNull(withText("5 stars: 1"));
		// The review rows arrive after the star counts, so the test waits for the first review
		// row.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return withText("By Helen") != null;
			}
		});
		for (String name : new String[] { "By Helen", "By Tomoko" }) { // each tap expands its own review
			// The body is found through the name's parent, so each check reads its own review's
			// text.
			TextView body = (TextView) ((View) withText(name).getParent())
					.findViewById(Rconfig.getInstance().id("tv_body"));
			assertTrue(body.getText().toString().endsWith("..... Show more "));
			touch(body, MotionEvent.ACTION_DOWN, 5, 5);
			touch(body, MotionEvent.ACTION_UP, 5, 5);
			assertTrue(body.getText().toString().endsWith(" Show less"));
			// More than 80 characters shows that the full text replaced the shortened one.
			assertTrue(body.getText().length() > 80);
		}
	}

	@Test
	public void shareSendsTheProductsUrl() throws Exception {
		openProduct("103", "Linen Shift Dress");
		press("btn_share");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The URL is built from the server's address and port and the product id.
		assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/product/103",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void eachProductShownIsKeptAsRecentlyViewedAcrossARestart() throws Exception {
		openProduct("103", "Linen Shift Dress");
		SimiManager.getIntance().replaceFragment(new ProductFragment("101"));
		waitForText("tv_name", "Poppy Wrap Dress");
		// Tearing the activity down and launching it again shows the list comes from the
		// preferences, which getArrayItemRcentView reads on every call.
		controller.pause().stop().destroy();
		launch();
		// The product viewed last comes first.
		assertEquals("101", ZThemeDataLocal.getIntance().getArrayItemRcentView().get(0).getID());
		assertEquals("103", ZThemeDataLocal.getIntance().getArrayItemRcentView().get(1).getID());
	}

	@Test
	public void theThemeShowsItsBasicInfoForAProductAndLeavesTheCoreOneWithout() throws Exception {
		startApp();
		BasicInforFragment basic = new BasicInforFragment();
		basic.setProduct(new Product(new JSONObject(
				"{\"product_id\":\"9\",\"product_name\":\"Scarf\",\"product_price\":5,\"is_in_stock\":true}")));
		// Given a product, the core fragment is replaced by the theme's one; without a product it
		// stays the core class.
		SimiManager.getIntance().replaceFragment(basic);
		waitForScreen(BasicInforFragmentZTheme.class);
		assertNotNull(withText("Scarf"));
		assertNotNull(withText("$5.00"));
		assertNotNull(withText("In stock"));

		SimiManager.getIntance().replaceFragment(new BasicInforFragment());
		idle();
		assertEquals(BasicInforFragment.class, screen().getClass());
	}
}
