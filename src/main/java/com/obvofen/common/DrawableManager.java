/*
 * Sets a remote image on a view, downloading each URL on its own thread and keeping successful
 * results in a static map shared by every call. A cached URL is set at once on the calling thread.
 * Otherwise the bitmap is posted back to the main thread, stored, then shown. The other fetch
 * methods forward to the same load.
 */
package com.obvofen.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images from their URL off the main thread and shows them in a view. Loaded images are
 * kept, so a URL is fetched once.
 */
public class DrawableManager {
	/**
	 * Only decoded bitmaps are stored, so a URL that failed is fetched again on its next call.
	 */
	private static final Map<String, Bitmap> sCache = new HashMap<String, Bitmap>();
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	public static void fetchDrawableOnThread(final String url, final ImageView imageView) {
		if (url == null) {
			return;
		}
		Bitmap cached = sCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				// The ImageView is touched only on the main thread.
				sHandler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							sCache.put(url, bitmap);
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}

	public static void fetchDrawableIConOnThread(String url, ImageView imageView, Context context, int index) {
		fetchDrawableOnThread(url, imageView);
	}

	public static void fetchDrawableOnThreadForZTheme(String url, ImageView imageView) {
		fetchDrawableOnThread(url, imageView);
	}

	public static void fetchDrawableDetailOnThread(String url, ImageView imageView) {
		fetchDrawableOnThread(url, imageView);
	}

	/**
	 * Returns null on any failure, so nothing is set and nothing is cached.
	 */
	private static Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("DrawableManager", "Cannot load " + url, e);
			return null;
		}
	}
}
