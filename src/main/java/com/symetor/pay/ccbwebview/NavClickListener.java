/*
 * Handles the three toolbar buttons by the ids CCBWebviewActivity assigns: 1 goes back, 2 goes
 * forward and 3 reloads.
 */
package com.symetor.pay.ccbwebview;

import android.view.View;

final class NavClickListener implements View.OnClickListener {
	final CCBWebviewActivity activity;

	NavClickListener(CCBWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId())
		{
		case 1:
			if (activity.webView.canGoBack())
			{
				activity.webView.goBack();
				// After moving back or forward, a message goes to the handler so the button icons
				// follow the new history; with no history in that direction nothing happens.
				activity.handler.sendMessage(activity.handler.obtainMessage());
			}
			break;
		case 2:
			if (activity.webView.canGoForward())
			{
				activity.webView.goForward();
				activity.handler.sendMessage(activity.handler.obtainMessage());
			}
			break;
		case 3:
			// While a page is still loading, the same button stops the load instead.
			if (activity.pageLoaded)
			{
				activity.webView.reload();
			}
			else
			{
				activity.webView.stopLoading();
			}
			break;
		default:
			break;
		}
	}
}
