package com.obvofen.config;

/**
 * What the app knows about the device it runs on.
 */
public class DataLocal {
	/** Set at start: a screen whose smallest width is 600dp or more. */
	public static boolean isTablet = false;
}
