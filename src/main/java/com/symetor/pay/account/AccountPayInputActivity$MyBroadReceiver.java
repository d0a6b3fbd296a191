package com.symetor.pay.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the payment input screen on any of the three actions it is registered for.
 */
public class AccountPayInputActivity$MyBroadReceiver extends BroadcastReceiver {
	final AccountPayInputActivity activity;

	public AccountPayInputActivity$MyBroadReceiver(AccountPayInputActivity activity) {
		this.activity = activity;
	}

	/**
	 * Ignores the intent's contents.
	 */
	public void onReceive(Context context, Intent intent) {
		this.activity.finish();
	}
}
