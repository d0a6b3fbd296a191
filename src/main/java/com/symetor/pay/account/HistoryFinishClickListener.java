/*
 * Click handler that closes the history page by finishing AccountPayHistoryActivity without
 * passing any account.
 */
package com.symetor.pay.account;

import android.view.View;

final class HistoryFinishClickListener
	implements android.view.View.OnClickListener {

	final AccountPayHistoryActivity activity;

	HistoryFinishClickListener(AccountPayHistoryActivity accountpayhistoryactivity) {
		activity = accountpayhistoryactivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
