/*
 * Keeps CCBWebviewActivity's loading flag, spinner and toolbar icons in step with the WebView, and
 * sends every link through the activity's interceptUrl.
 */
package com.symetor.pay.ccbwebview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NavWebViewClient extends WebViewClient {
	final CCBWebviewActivity activity;

	NavWebViewClient(CCBWebviewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Always returns true, so the WebView never follows a link on its own; a url that no
	 * interceptor handled is loaded explicitly into the same view, and an intercepted one is not
	 * loaded.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if( !activity.interceptUrl(url))
		{
			view.loadUrl(url);
		}
		return true;
	}

	/**
	 * Reverse of onPageStarted: the spinner hides and the posted message turns the reload button
	 * back to its refresh image.
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.pageLoaded = true;
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.handler.sendMessage(activity.handler.obtainMessage());
		super.onPageFinished(view, url);
	}

	/**
	 * Every new load sets pageLoaded to false and shows the spinner, and the posted message makes
	 * the reload button show its stop image.
	 */
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.pageLoaded = false;
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.handler.sendMessage(activity.handler.obtainMessage());
	}
}
