package com.obvofen.core.base.delegate;

public interface ModelDelegate {
	/**
	 * Runs on the main thread when the server answers. message is the reply's first message (""
	 * when there is none) and isSuccess tells whether its status is SUCCESS.
	 */
	void callBack(String message, boolean isSuccess);
}
