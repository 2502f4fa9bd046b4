/*
 * Drives the cart and checkout screens against the test shop server through the ShopTest helpers.
 * Two products are added from their pages. The tests then check the cart's rows and total, a
 * quantity edit, a delete and the reload after going back, then the order review and the placed
 * order. Each step waits on what the screen shows, because server replies arrive after the action.
 */
package com.obvofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.catalog.product.fragment.ProductFragment;
import com.obvofen.core.checkout.fragment.CartFragment;
import com.obvofen.core.checkout.fragment.ProductOrderDetailFragment;
import com.obvofen.theme.ztheme.catalog.product.fragment.ProductFullImageParentFragmentZTheme;
import com.obvofen.theme.ztheme.checkout.fragment.CartZThemeFragment;
import com.obvofen.theme.ztheme.checkout.fragment.ReviewOrderZThemeFragment;
import com.obvofen.theme.ztheme.home.fragment.HomeZThemeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartTest extends ShopTest {

	protected void addToCart() throws Exception {
		// Resetting first keeps a toast left by an earlier add from satisfying the wait.
		ShadowToast.reset();
		press("btn_addtocart");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Product was added to your cart".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** The dress in size L with a gift box, then the linen dress, through Add to cart; the cart opens. */
	protected ListView fillCartAndOpenIt() throws Exception {
		openProduct("101", "Poppy Wrap Dress");
		press("btn_option");
		((CheckBox) withText("L")).performClick();
		((CheckBox) withText("Gift box (+$3.00)")).performClick();
		addToCart();
		// The second product is opened by replacing the fragment directly, without going through a
		// list.
		SimiManager.getIntance().replaceFragment(new ProductFragment("103"));
		waitForText("tv_name", "Linen Shift Dress");
		addToCart();
		SimiManager.getIntance().replaceFragment(new CartFragment());
		waitForScreen(CartZThemeFragment.class);
		// Waiting for rows makes sure the adapter has been filled from the server before lv_cart
		// is returned.
		waitForRows("lv_cart");
		return view("lv_cart");
	}

	@Test
	public void theCartShowsItsItemsAndTotalAndChangesThemOnTheServer() throws Exception {
		ListView cart = fillCartAndOpenIt();
		assertEquals(2, cart.getAdapter().getCount());
		View dress = cart.getChildAt(0);
		assertEquals("Poppy Wrap Dress", text(dress, "tv_name"));
		assertEquals("Size", text(dress, "lbl_option1"));
		assertEquals("L", text(dress, "tv_option1"));
		assertEquals("Gift box", text(dress, "tv_option2"));
		// The dress's base price of 49.90 plus 3.00 for the gift box, since size L adds nothing,
		// gives 52.90.
		assertEquals("$52.90", text(dress, "tv_price1"));
		assertEquals("1", text(dress, "tv_quantity"));
		assertEquals("In stock", text(dress, "tv_stock"));
		// The total is the sum of the lines: 52.90 for the dress plus 45.00 for the linen dress is
		// 97.90.
		waitForText("tv_total", "Total: $97.90");
		shot("target/screens/cart.png");

		((EditText) cart.getChildAt(1).findViewById(Rconfig.getInstance().id("tv_quantity"))).setText("3");
		// Setting the text alone updates the server and the total: 52.90 + 3 × 45.00 = 187.90.
		waitForText("tv_total", "Total: $187.90");

		View delete = cart.getChildAt(0).findViewById(Rconfig.getInstance().id("img_delete"));
		// The delete icon is pressed with a raw down and up touch pair instead of performClick.
		touch(delete, MotionEvent.ACTION_DOWN, 5, 5);
		touch(delete, MotionEvent.ACTION_UP, 5, 5);
		// With the dress gone, 3 × 45.00 = 135.00 is left.
		waitForText("tv_total", "Total: $135.00");
		final ListView shown = view("lv_cart");
		// The rows are rebuilt after the reply, so the wait is for the count to drop to one.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shown.getChildCount() == 1;
			}
		});
		assertEquals("3", text(shown.getChildAt(0), "tv_quantity"));

		shown.getChildAt(0).performClick();
		waitForScreen(ProductFullImageParentFragmentZTheme.class);
		waitForText("tv_name", "Linen Shift Dress");
		addToCart();
		activity.onBackPressed(); // the cart as the server now holds it
		waitForScreen(CartZThemeFragment.class);
		// Going back reloads the cart, where the fourth linen dress makes 4 × 45.00 = 180.00.
		waitForText("tv_total", "Total: $180.00");
	}

	@Test
	public void checkoutReviewsTheOrderAndPlacingItEmptiesTheCart() throws Exception {
		fillCartAndOpenIt();
		view("btn_checkout").performClick();
		waitForScreen(ReviewOrderZThemeFragment.class);
		// Billing and shipping use different addresses, so each text is checked against its own
		// address.
		assertTrue(((TextView) view("tv_billing")).getText().toString().contains("14 Harbour Lane\nBS1 4RT Bristol"));
		assertTrue(((TextView) view("tv_shipping")).getText().toString().contains("80 Mill Road\nBA1 2QX Bath"));
		waitForText("tv_total", "Total: $97.90");
		final LinearLayout items = view("ll_items");
		assertEquals(2, items.getChildCount());

		items.getChildAt(0).performClick();
		waitForScreen(ProductOrderDetailFragment.class);
		assertEquals("Poppy Wrap Dress", ((TextView) view("item_cart_name")).getText().toString());
		assertEquals("Qty: 1", ((TextView) view("item_cart_qty")).getText().toString());
		assertEquals("$52.90", ((TextView) view("item_cart_price")).getText().toString());
		// The option text gives the size and the gift option's price; trim drops the whitespace
		// around it.
		assertEquals("Size: L\nGift wrap: $3.00", ((TextView) view("item_cart_option")).getText().toString().trim());
		activity.onBackPressed();
		waitForScreen(ReviewOrderZThemeFragment.class);

		// Resetting here means the wait below sees only the order's own toast.
		ShadowToast.reset();
		withText("Place order").performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("Thank you for your order #100000001", ShadowToast.getTextOfLatestToast());
		waitForScreen(HomeZThemeFragment.class);
		// Opening a fresh cart after the order shows that it was emptied on the server.
		SimiManager.getIntance().replaceFragment(new CartFragment());
		waitForText("tv_total", "Total: $0.00");
		assertNotNull(view("lv_cart"));
	}
}
