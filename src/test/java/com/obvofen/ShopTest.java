package com.obvofen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;

import com.obvofen.config.Rconfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import shop.ShopServer;

/**
 * Starts the shop-server stand-in and the app against it, as a user would find it, and drives it.
 */
public abstract class ShopTest {
	protected HttpServer server;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/** The stand-in on a free port with the shipped catalogue, and the app pointed at it. */
	protected MainActivity startApp() throws Exception {
		return startApp("stubs/catalog.json");
	}

	protected MainActivity startApp(String dataFile) throws Exception {
		server = ShopServer.start(0, Paths.get(dataFile));
		System.setProperty("shop.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		return launch();
	}

	/** Starts the app as a user does: the slide menu opens at start. */
	protected MainActivity launch() throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		settleDrawer();
		return activity;
	}

	/** Taps the drawer toggle of the action bar. */
	protected void toggleDrawer() throws Exception {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settleDrawer();
	}

	/** Robolectric draws no frames: the drawer's slide is stepped here. */
	protected void settleDrawer() throws Exception {
		DrawerLayout drawer = view("drawer_layout");
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty("shop.url");
	}

	/** Runs the main looper until the condition holds: replies arrive from other threads. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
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
