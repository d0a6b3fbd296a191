package com.symetor.pay.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the result page when CLOSE_CCBPAY arrives. That finish() also unregisters this
 * receiver.
 */
public class AccountPayResultActivity$MyBroadReceiver extends BroadcastReceiver {

	final AccountPayResultActivity activity;

	public AccountPayResultActivity$MyBroadReceiver(AccountPayResultActivity accountpayresultactivity) {
		activity = accountpayresultactivity;
	}

	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
