/*
 * Keys and the success status that SimiModel reads from each server reply.
 */
package com.obvofen.config;

/**
 * Keys of the server's replies.
 */
public class Constants {
	public static final String STATUS = "status";
	public static final String SUCCESS = "SUCCESS";
	public static final String MESSAGE = "message";
	public static final String DATA = "data";
	public static final String OTHER = "other";
}
