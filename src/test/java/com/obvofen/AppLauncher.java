package com.obvofen;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * Starts the app under Robolectric against the shop server that runs at the settings' address (or
 * -Dshop.url), closes the slide menu that opens at start, waits for the home to show its
 * categories and writes the screen to -Dpng (target/home.png). Run by the README's start command,
 * not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends ShopTest {

	@Test
	public void start() throws Exception {
		launch();
		toggleDrawer();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView categories = view("lv_category");
				return categories != null && categories.getChildCount() > 0;
			}
		});
		Thread.sleep(500);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return true; // the images that arrived meanwhile are shown
			}
		});
		shot(System.getProperty("png", "target/home.png"));
	}
}
