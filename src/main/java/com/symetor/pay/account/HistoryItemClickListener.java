/*
 * Picks an account from the history list. The clicked row's "account" entry is handed to
 * AccountPayInputActivity.setAccountText, and the history page closes.
 */
package com.symetor.pay.account;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class HistoryItemClickListener
	implements android.widget.AdapterView.OnItemClickListener {

	final AccountPayHistoryActivity activity;

	HistoryItemClickListener(AccountPayHistoryActivity accountpayhistoryactivity) {
		activity = accountpayhistoryactivity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Clicks do nothing while showingEmptyAccounts is set, so the list shown when there are no
		// accounts cannot supply one.
		if(!activity.showingEmptyAccounts) {
			AccountPayInputActivity.setAccountText((String)((HashMap) activity.accountListView.getAdapter().getItem(i)).get("account"));
			activity.finish();
		}
	}
}
