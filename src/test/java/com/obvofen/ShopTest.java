package com.obvofen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.obvofen.config.Rconfig;
import com.obvofen.core.base.manager.SimiManager;
import com.obvofen.core.catalog.product.fragment.ProductFragment;
import com.obvofen.theme.ztheme.catalog.product.fragment.ProductFullImageParentFragmentZTheme;
import com.obvofen.core.catalog.category.fragment.CategoryFragment;
import com.obvofen.theme.ztheme.catalog.category.fragment.ProductListZThemeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import shop.ShopServer;

/**
 * Starts the shop-server stand-in and the app against it, as a user would find it, and drives it.
 */
public abstract class ShopTest {
	protected HttpServer server;
	protected String dataFile;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	private long downTime;

	/**
	 * The stand-in on a free port with the shipped catalogue, and the app pointed at it; the slide
	 * menu that opens at start is closed.
	 */
	protected MainActivity startApp() throws Exception {
		return startApp("stubs/catalog.json");
	}

	protected MainActivity startApp(String dataFile) throws Exception {
		this.dataFile = dataFile;
		server = ShopServer.start(0, Paths.get(dataFile));
		System.setProperty("shop.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		launch();
		toggleDrawer();
		return activity;
	}

	/**
	 * A catalogue of one category, "9" All, holding the given number of products "Item 01", ...
	 * priced 1, 2, ...: more than a page. The odd ones are Blue, the even ones Red.
	 */
	protected MainActivity startAppWith(int products) throws Exception {
		StringBuilder json = new StringBuilder("{\"categories\":[{\"id\":\"9\",\"name\":\"All\"}],\"products\":[");
		for (int i = 1; i <= products; i++) {
			json.append(i > 1 ? "," : "").append(String.format("{\"id\":\"%d\",\"name\":\"Item %02d\",\"price\":%d,"
					+ "\"regular_price\":%d,\"categories\":[\"9\"],\"images\":[\"red.png\"],\"attributes\":"
					+ "[{\"code\":\"color\",\"title\":\"Colour\",\"value\":\"%s\"}]}", i, i, i, i, i % 2 == 1 ? "Blue" : "Red"));
		}
		File file = File.createTempFile("catalog", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), json.append("]}").toString().getBytes("UTF-8"));
		return startApp(file.getPath());
	}

	/** Starts the app as a user does: the slide menu opens at start. */
	protected MainActivity launch() throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		settle();
		return activity;
	}

	/** Taps the drawer toggle of the action bar. */
	protected void toggleDrawer() throws Exception {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle();
	}

	/**
	 * Robolectric draws no frames: what slides as frames are drawn (the drawer, pagers) is stepped
	 * here, every view's computeScroll as a frame's drawing calls it.
	 */
	protected void settle() {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			computeScroll(activity.getWindow().getDecorView());
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void computeScroll(View view) {
		view.computeScroll();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			computeScroll(((ViewGroup) view).getChildAt(i));
		}
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty("shop.url");
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds: replies arrive from other threads. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T view(String id) {
		return (T) activity.findViewById(Rconfig.getInstance().id(id));
	}

	protected Fragment screen() {
		return activity.getSupportFragmentManager().findFragmentById(Rconfig.getInstance().id("container"));
	}

	/** Waits for the screen of that class, and for its list to have rows when it has one. */
	protected void waitForScreen(final Class<?> type) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return type.isInstance(screen());
			}
		});
	}

	protected void waitForRows(final String listId) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				AdapterView<?> list = view(listId);
				return list != null && list.getAdapter() != null && list.getChildCount() > 0;
			}
		});
	}

	protected void tapRow(String listId, int position) {
		AdapterView<?> list = view(listId);
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shown view, in the activity or a dialog's window, whose text is this. */
	protected <T extends View> T withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
			@SuppressWarnings("unchecked")
			T view = (T) root;
			return view;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T view = withText(((ViewGroup) root).getChildAt(i), text);
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	/** The text of the row's view with this id. */
	protected String text(View row, String id) {
		return ((TextView) row.findViewById(Rconfig.getInstance().id(id))).getText().toString();
	}

	protected <T extends View> T withText(String text) {
		return withText(activity.getWindow().getDecorView(), text);
	}

	/** Home, then a category with children, then a leaf: its products. */
	protected GridView openCategory(int root, int child) throws Exception {
		startApp();
		waitForRows("lv_category");
		tapRow("lv_category", root);
		if (child >= 0) {
			waitForScreen(CategoryFragment.class);
			waitForRows("lv_category");
			tapRow("lv_category", child);
		}
		waitForScreen(ProductListZThemeFragment.class);
		waitForRows("grv_product");
		return view("grv_product");
	}

	/** Opens the product the way a cart row does, and waits for its name in the top bar. */
	protected void openProduct(String id, final String name) throws Exception {
		startApp();
		SimiManager.getIntance().replaceFragment(new ProductFragment(id));
		waitForScreen(ProductFullImageParentFragmentZTheme.class);
		waitForText("tv_name", name);
	}

	protected void waitForText(final String id, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				TextView view = view(id);
				return view != null && text.equals(view.getText().toString());
			}
		});
	}

	/** A finger's press on the button: its touch listener acts. */
	protected void press(String id) {
		View button = view(id);
		touch(button, MotionEvent.ACTION_DOWN, 5, 5);
		touch(button, MotionEvent.ACTION_UP, 5, 5);
	}

	/** A quick finger's tap on a product of the grid: down and up, with no move between. */
	protected void tapProduct(GridView grid, int position) {
		View item = grid.getChildAt(position);
		float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
		touch(grid, MotionEvent.ACTION_DOWN, x, y);
		touch(grid, MotionEvent.ACTION_UP, x, y);
	}

	/** A touch on the view with one pointer per x, y pair. */
	protected void touch(View view, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count,
				properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
	}

	/** A slow one-finger drag, which scrolls without a fling. */
	protected void drag(View view, float x, float fromY, float toY) {
		touch(view, MotionEvent.ACTION_DOWN, x, fromY);
		for (int step = 1; step <= 10; step++) {
			touch(view, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 10);
		}
		touch(view, MotionEvent.ACTION_UP, x, toY);
	}

	/** Two fingers down that far apart, lifted this far apart. */
	protected void pinch(View view, float from, float to) {
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		touch(view, MotionEvent.ACTION_DOWN, x - from / 2, y);
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - from / 2, y, x + from / 2, y);
		touch(view, MotionEvent.ACTION_MOVE, x - to / 2, y, x + to / 2, y);
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - to / 2, y, x + to / 2, y);
		touch(view, MotionEvent.ACTION_UP, x - to / 2, y);
	}

	/** Draws the screen into a PNG file (needs @GraphicsMode NATIVE). */
	protected void shot(String file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		new File(file).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

}
