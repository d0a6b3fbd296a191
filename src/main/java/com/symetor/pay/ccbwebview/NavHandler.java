/*
 * Redraws the toolbar icons each time CCBWebviewActivity's handler receives a message. The message
 * content is ignored, and every state is read from the activity at that moment. The reload button
 * shows the refresh image once a page has loaded and the stop image while loading, matching what
 * NavClickListener does on a click. The back and forward buttons show their clicked images when
 * the WebView has history in that direction, and their plain images otherwise.
 */
package com.symetor.pay.ccbwebview;

import android.os.Handler;
import android.os.Message;

import com.symetor.pay.ui.AssetDrawables;

final class NavHandler extends Handler {
	final CCBWebviewActivity activity;

	NavHandler(CCBWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.pageLoaded) {
			activity.reloadButton.setBackgroundDrawable(AssetDrawables.loadDrawable(
					activity.context, "image/ccb_pay_ccbwebview_reflash.png"));
		} else {
			activity.reloadButton.setBackgroundDrawable(AssetDrawables.loadDrawable(
					activity.context, "image/ccb_pay_ccbwebview_stop.png"));
		}
		if (activity.webView.canGoBack()) {
			activity.goBackButton.setBackgroundDrawable(AssetDrawables.loadDrawable(
					activity.context, "image/ccb_pay_ccbwebview_goback_clicked.png"));
		} else {
			activity.goBackButton.setBackgroundDrawable(AssetDrawables.loadDrawable(
					activity.context, "image/ccb_pay_ccbwebview_goback.png"));
		}
		if (activity.webView.canGoForward()) {
			activity.goForwardButton.setBackgroundDrawable(AssetDrawables.loadDrawable(
					activity.context, "image/ccb_pay_ccbwebview_goforward_clicked.png"));
		} else {
			activity.goForwardButton.setBackgroundDrawable(AssetDrawables
					.loadDrawable(activity.context,
							"image/ccb_pay_ccbwebview_goforward.png"));
		}
	}
}
