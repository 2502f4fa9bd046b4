/*
 * Checks the product list screens against the test server. The tests cover category navigation and
 * prices, price ranges, paging around a lost page, sorting, search, column zoom by pinch or tablet
 * icons, opening a product and filtering. Helpers read product names from the grid's adapter, wait
 * for an exact count, and scroll to the end so the next page is requested. With 30 products, the
 * first page shows 24 and paging brings all 30.
 */
package com.obvofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.obvofen.config.Rconfig;
import com.obvofen.core.catalog.category.fragment.CategoryFragment;
import com.obvofen.core.catalog.filters.fragment.FilterFragment;
import com.obvofen.theme.ztheme.adapter.ZThemeProductListApdapter;
import com.obvofen.theme.ztheme.catalog.category.fragment.ProductListZThemeFragment;
import com.obvofen.theme.ztheme.catalog.category.fragment.SearchZThemeFragment;
import com.obvofen.theme.ztheme.catalog.product.fragment.ProductFullImageParentFragmentZTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductListTest extends ShopTest {

	protected String product(int position) {
		// Reading the adapter's list instead of the views also names products that are not laid
		// out on screen.
		return ((ZThemeProductListApdapter) ((GridView) view("grv_product")).getAdapter()).getListProduct()
				.get(position).getName();
	}

	protected void waitForCount(final int products) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				GridView grid = view("grv_product");
				// The null checks cover the time before the grid or its adapter exists, while the
				// screen is still being built.
				return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == products;
			}
		});
	}

	/** Scrolls to the end of the grid, so the next page loads. */
	protected void scrollToTheEnd(GridView grid) {
		// Selecting the last item first brings the end into view, so the drag that follows happens
		// at the end of the list.
		grid.setSelection(grid.getAdapter().getCount() - 1);
		drag(grid, 100, 300, 250);
	}

	/**
	 * The server is away while the end is reached (the slow drag asks for the page at once, and its
	 * failure hides the footer), and back before it is reached again.
	 */
	protected void scrollToTheEndTwiceAroundALostPage(final GridView grid) throws Exception {
		// The port is kept so the restarted server answers at the address the app already uses.
		int port = server.getAddress().getPort();
		server.stop(0);
		scrollToTheEnd(grid);
		// The footer hiding shows that the failed request has ended before the server comes back.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return view("progressBar_load").getVisibility() == View.GONE;
			}
		});
		// The server restarts from the same data file, so the page requested again holds the same
		// products.
		server = ShopServer.start(port, Paths.get(dataFile));
		scrollToTheEnd(grid);
	}

	@Test
	public void categoryWithChildrenListsThemAndALeafListsItsProductsWithPrices() throws Exception {
		startApp();
		waitForRows("lv_category");
		tapRow("lv_category", 0);
		// Each tapped category shows its name as a toast, and the leaf's product count arrives as
		// the latest toast.
		assertTrue(ShadowToast.showedToast("Women"));
		waitForScreen(CategoryFragment.class);
		waitForRows("lv_category");
		assertNotNull(withText("Dresses"));
		assertNotNull(withText("Skirts"));
		tapRow("lv_category", 2);
		assertTrue(ShadowToast.showedToast("Skirts"));
		waitForScreen(ProductListZThemeFragment.class);
		waitForRows("grv_product");
		assertEquals("2 Products", ShadowToast.getTextOfLatestToast());

		GridView grid = view("grv_product");
		View sale = grid.getChildAt(1);
		assertEquals("DENIM MINI SKIRT", text(sale, "tv_name"));
		TextView regular = sale.findViewById(Rconfig.getInstance().id("tv_excl"));
		assertEquals("$34.90", regular.getText().toString());
		// A product on sale shows its regular price struck through next to the sale price.
		assertTrue((regular.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("$29.90", text(sale, "tv_incl"));
		shot("target/screens/product-list.png");
	}

	@Test
	public void productsWithPricedOptionsShowTheirPriceRange() throws Exception {
		GridView grid = openCategory(0, 0);
		// The first product's priced options give a two-line range. The third product has a single
		// price, and its second line is hidden.
		assertEquals("From: $49.90", text(grid.getChildAt(0), "tv_excl"));
		assertEquals("To: $56.90", text(grid.getChildAt(0), "tv_incl"));
		assertEquals("$45.00", text(grid.getChildAt(2), "tv_excl"));
		// a cell is as high with the range's two lines as with one price (the first row has a top padding)
		assertEquals(grid.getChildAt(0).getHeight() - grid.getChildAt(0).getPaddingTop(),
				grid.getChildAt(2).getHeight() - grid.getChildAt(2).getPaddingTop());
		assertEquals(View.GONE, grid.getChildAt(2).findViewById(Rconfig.getInstance().id("tv_incl")).getVisibility());
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageAgainAfterALostOneAndEachSortReloadsFromTheStart() throws Exception {
		startAppWith(30);
		waitForRows("lv_category");
		tapRow("lv_category", 0);
		waitForRows("grv_product");
		final GridView grid = view("grv_product");
		// The first page holds 24 of the 30 products.
		assertEquals(24, grid.getAdapter().getCount());
		assertEquals("30 Products", ShadowToast.getTextOfLatestToast());

		scrollToTheEndTwiceAroundALostPage(grid);
		// An exact count of 30 also shows that the lost page was not added twice.
		waitForCount(30);

		// each choice changes the first product, so its reload is seen
		String[] rows = { "rlt_popularity", "rlt_brand_za", "rlt_brand_az", "rlt_name_za", "rlt_name_az" };
		for (int i = 0; i < rows.length; i++) {
			view("bt_sort").performClick();
			// The sort choices are rows inside the latest alert dialog.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.findViewById(Rconfig.getInstance().id(rows[i])).performClick();
			// The rows alternate. Odd indexes sort descending, so Item 30 comes first and Item 29
			// second; even indexes sort ascending, giving Item 01 and Item 02. A count of 24 shows
			// that each reload starts again at the first page after paging to 30.
			final boolean descending = i % 2 == 1;
			waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return grid.getAdapter().getCount() == 24 && product(0).equals(descending ? "Item 30" : "Item 01");
				}
			});
			assertEquals(descending ? "Item 29" : "Item 02", product(1));
		}
	}

	@Test
	public void searchResultsPageToo() throws Exception {
		startAppWith(30);
		waitForRows("lv_category");
		search("item");
		waitForScreen(SearchZThemeFragment.class);
		waitForRows("grv_product");
		final GridView grid = view("grv_product");
		assertEquals(24, grid.getAdapter().getCount());
		// Search results lose and regain a page in the same way as a category list.
		scrollToTheEndTwiceAroundALostPage(grid);
		waitForCount(30);
	}

	@Test
	public void aPinchSwitchesBetweenTwoAndFourColumnsAndASwipeShowsOrHidesTheHeader() throws Exception {
		GridView grid = openCategory(0, 0);
		assertEquals(2, grid.getNumColumns());
		pinch(grid, 200, 60);
		idle();
		// The first pinch switches to four columns, and the reverse pinch switches back to two
		// without leaving the list screen.
		assertEquals(4, grid.getNumColumns());
		assertTrue(screen() instanceof ProductListZThemeFragment);
		pinch(grid, 60, 200);
		idle();
		assertEquals(2, grid.getNumColumns());

		View header = view("ln_container_button");
		// On a phone the header starts hidden; one drag shows it and the opposite drag hides it
		// again.
		assertEquals(View.GONE, header.getVisibility());
		drag(grid, 100, 100, 300);
		assertEquals(View.VISIBLE, header.getVisibility());
		drag(grid, 100, 300, 100);
		assertEquals(View.GONE, header.getVisibility());
	}

	@Test
	public void tappingAProductOpensItWithTheIdsOfTheListAndBackShowsTheListAgain() throws Exception {
		GridView grid = openCategory(0, 0);
		tapProduct(grid, 1);
		waitForScreen(ProductFullImageParentFragmentZTheme.class);
		android.support.v4.view.ViewPager pager = view("pager_product");
		// The product screen pages through the list's three products and opens at the tapped one,
		// index 1.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());

		activity.onBackPressed();
		idle();
		assertTrue(screen() instanceof ProductListZThemeFragment);
		// Going back restores the same list with its three products.
		assertEquals(3, ((GridView) view("grv_product")).getAdapter().getCount());
	}

	@Test
	@Config(qualifiers = "sw600dp-w600dp-h900dp")
	public void onATabletTheHeaderShowsTheCountAndTheZoomIconsSwitchColumns() throws Exception {
		GridView grid = openCategory(0, 0);
		assertEquals("3 Products", ((TextView) view("tv_result")).getText().toString().trim());
		assertEquals(View.VISIBLE, view("ln_container_button").getVisibility());
		// The zoom-out icon switches to four columns and the zoom-in icon back to two.
		view("img_zoomout").performClick();
		idle();
		assertEquals(4, grid.getNumColumns());
		view("img_zoomin").performClick();
		idle();
		assertEquals(2, grid.getNumColumns());
	}

	@Test
	public void pickingAFilterValueAfterPagingReloadsTheListFilteredFromTheStartAndClearAllUndoesIt() throws Exception {
		startAppWith(30);
		waitForRows("lv_category");
		tapRow("lv_category", 0);
		waitForRows("grv_product");
		// Paging to all 30 first shows that a filter reloads from the start instead of adding to
		// the pages already loaded.
		scrollToTheEnd((GridView) view("grv_product"));
		waitForCount(30);
		withText("Filter").performClick();
		waitForScreen(FilterFragment.class);
		withText("Blue (15)").performClick();
		// Blue matches 15 products, which fit in one page.
		waitForCount(15);
		assertEquals("Item 03", product(1));

		withText("Filter").performClick();
		waitForScreen(FilterFragment.class);
		// The applied filter is listed with a cross so it can be removed.
		assertNotNull(withText("Colour: Blue  \u2715"));
		withText("Clear all").performClick();
		// Clearing reloads without the filter from the start, giving a first page of 24 that
		// begins with Item 01.
		waitForCount(24);
		assertEquals("Item 01", product(0));
	}

	protected void search(String word) {
		EditText bar = view("et_search");
		bar.setText(word);
		// Only an Enter key-down is sent, and the bar submits on it.
		bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void theHomeBarSearchesAllProductsAndAListsBarItsCategory() throws Exception {
		startApp();
		waitForRows("lv_category");
		search("linen");
		waitForScreen(SearchZThemeFragment.class);
		waitForRows("grv_product");
		// From the home screen the search covers all products, and two of them match linen.
		assertEquals(2, ((GridView) view("grv_product")).getAdapter().getCount());
		assertEquals("linen", ((EditText) view("et_search")).getText().toString());

		activity.onBackPressed();
		tapRow("lv_category", 0);
		waitForRows("lv_category");
		tapRow("lv_category", 0);
		waitForScreen(ProductListZThemeFragment.class);
		// Inside a category list the bar's hint names the category, and the same word there finds
		// only one product.
		assertEquals("Searching for Dresses", ((EditText) view("et_search")).getHint().toString());
		search("linen");
		waitForScreen(SearchZThemeFragment.class);
		waitForRows("grv_product");
		assertEquals(1, ((GridView) view("grv_product")).getAdapter().getCount());
		assertEquals("Linen Shift Dress", product(0));
	}
}
