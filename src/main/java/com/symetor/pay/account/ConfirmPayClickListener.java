/*
 * Opens the payment web page from the confirm activity. It sets the page title, then loads a URL
 * built by appending payInfo's API path to the server base URL for ServerConfig.serverType.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.res.UiStrings;
import com.symetor.pay.net.ServerConfig;

final class ConfirmPayClickListener
	implements android.view.View.OnClickListener {

	final AccountPayConfirmActivity activity;

	ConfirmPayClickListener(AccountPayConfirmActivity accountpayconfirmactivity) {
		activity = accountpayconfirmactivity;
	}

	public final void onClick(View view) {
		activity.cm.setPageTitle(UiStrings.webPageTitle);
		activity.cm.openWebview((new StringBuilder(String.valueOf(ServerConfig.getServerUrl(ServerConfig.serverType))))
									.append(activity.payInfo.getApiUrl()).toString());
	}
}
