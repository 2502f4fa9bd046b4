/*
 * Checks single app rules in isolation: a model's report of a refusal or a missing server, the
 * price format, the count of product detail tabs, trimming of the recently viewed list and
 * refilling of a reused review row. request hooks a delegate into a model, starts it and pumps the
 * main looper until the callback has run. tabs builds a tab adapter from a product parsed from
 * attribute and star JSON.
 */
package com.obvofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.obvofen.config.Config;
import com.obvofen.core.base.delegate.ModelDelegate;
import com.obvofen.core.base.model.SimiModel;
import com.obvofen.core.catalog.product.entity.CustomerReview;
import com.obvofen.core.catalog.product.entity.Product;
import com.obvofen.theme.ztheme.adapter.TabAdapterFragmentZTheme;
import com.obvofen.theme.ztheme.adapter.ZThemeReviewListAdapter;
import com.obvofen.theme.ztheme.common.ZThemeDataLocal;
import com.obvofen.theme.ztheme.slidemenu.entity.ItemRecentViewed;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends ShopTest {

	/**
	 * Slot 0 holds the message and slot 1 the success flag as text; a final array lets the
	 * anonymous delegate write them.
	 */
	protected String[] request(SimiModel model) throws Exception {
		final String[] reply = new String[2];
		model.setDelegate(new ModelDelegate() {
			@Override
			public void callBack(String message, boolean isSuccess) {
				reply[0] = message;
				reply[1] = String.valueOf(isSuccess);
			}
		});
		model.request();
		// Slot 1 turns non-null only once the callback has run, because String.valueOf never
		// returns null; waitFor fails the test after ten seconds.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return reply[1] != null;
			}
		});
		return reply;
	}

	@Test
	public void aModelReportsTheServersRefusalAndAServerThatIsNotThere() throws Exception {
		startApp();
		// No options are sent, so the product's required Size choice is missing and the add is
		// refused, leaving the model's collection empty.
		SimiModel add = new SimiModel("cart/add_to_cart");
		add.addParam("product_id", "101");
		add.addParam("qty", "1");
		String[] reply = request(add);
		assertEquals("Please choose Size", reply[0]);
		assertEquals("false", reply[1]);
		assertTrue(add.getCollection().getCollection().isEmpty());

		// With the server stopped nothing answers; the model is expected to report failure with an
		// empty message rather than throw.
		server.stop(0);
		reply = request(new SimiModel("cms/get_pages"));
		assertEquals("", reply[0]);
		assertEquals("false", reply[1]);
	}

	@Test
	public void pricesHaveTheCurrencyAndTwoDecimals() throws Exception {
		startApp();
		assertEquals("$15.00", Config.getInstance().getPrice("15"));
		assertEquals("$2.50", Config.getInstance().getPrice("2.5"));
		assertEquals("$free", Config.getInstance().getPrice("free"));
	}

	protected TabAdapterFragmentZTheme tabs(String attributes, String stars) throws Exception {
		Product product = new Product(new JSONObject("{\"attributes\":" + attributes + ",\"star\":" + stars + "}"));
		return new TabAdapterFragmentZTheme(null, product);
	}

	@Test
	public void theDetailTabsFollowTheAttributesAndTheReviews() throws Exception {
		String attributes = "[{\"title\":\"Colour\",\"value\":\"Red\"}]";
		// Two tabs always show; Tech Specs is added when attributes exist and Reviews when any
		// star count is non-zero, so neither gives 2, one gives 3 with that tab at index 2, and
		// both give 4.
		assertEquals(2, tabs("[]", "[0,0,0,0,0]").getCount());
		assertEquals(3, tabs(attributes, "[0,0,0,0,0]").getCount());
		assertEquals("Tech Specs", tabs(attributes, "[0,0,0,0,0]").getPageTitle(2));
		assertEquals(3, tabs("[]", "[0,0,1,0,0]").getCount());
		assertEquals("Reviews", tabs("[]", "[0,0,1,0,0]").getPageTitle(2));
		assertEquals(4, tabs(attributes, "[0,0,1,0,0]").getCount());
	}

	@Test
	public void recentlyViewedKeepsTheTenNewestOnceEach() throws Exception {
		startApp();
		// Ids run i % 11: 1 to 10, then 0, then 1 again with image12, giving eleven distinct ids
		// and one repeat.
		for (int i = 1; i <= 12; i++) {
			ItemRecentViewed item = new ItemRecentViewed();
			item.setID(String.valueOf(i % 11));
			item.setURLImage("image" + i);
			ZThemeDataLocal.getIntance().saveItemRecentViewed(item);
		}
		ArrayList<ItemRecentViewed> items = ZThemeDataLocal.getIntance().getArrayItemRcentView();
		// Expected newest first: the repeated 1 moves to the front with its new image, then 0, and
		// the oldest id, 2, drops off to leave ten ending at 3.
		assertEquals(10, items.size());
		assertEquals("1", items.get(0).getID());
		assertEquals("image12", items.get(0).getURLImage());
		assertEquals("0", items.get(1).getID());
		assertEquals("3", items.get(9).getID());
	}

	@Test
	public void aReviewRowTakenForAnotherReviewShowsThatOneAndADateWithoutATime() throws Exception {
		startApp();
		ArrayList<CustomerReview> reviews = new ArrayList<CustomerReview>();
		reviews.add(new CustomerReview(new JSONObject("{\"title\":\"Runs small\",\"customer_name\":\"Tomoko\","
				+ "\"content\":\"Order one size up: I am usually a medium and had to send it back for a large.\","
				+ "\"time\":\"2026-10-05 13:40:00\"}")));
		reviews.add(new CustomerReview(new JSONObject("{\"title\":\"Good basic\",\"customer_name\":\"Sam\","
				+ "\"content\":\"Washes well.\",\"time\":\"2026-07-11\"}")));
		// Row 0 is built fresh and then passed back as convertView for row 1, which must reuse it
		// and overwrite every field.
		ZThemeReviewListAdapter adapter = new ZThemeReviewListAdapter(activity, reviews);
		LinearLayout list = new LinearLayout(activity);
		View row = adapter.getView(0, null, list);
		assertEquals("13:40:00", text(row, "tv_time"));
		assertSame(row, adapter.getView(1, row, list));
		assertEquals("Good basic", text(row, "tv_title"));
		assertEquals("By Sam", text(row, "tv_customer_name"));
		assertEquals("Washes well.", text(row, "tv_body"));
		assertEquals("2026-07-11", text(row, "tv_date"));
		// Row 1's time has no clock part, so tv_time must be emptied rather than keep row 0's
		// 13:40:00.
		assertEquals("", text(row, "tv_time"));
	}
}
