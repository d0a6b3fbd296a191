package com.symetor.pay.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 处理广播。
 */
public class AccountPayHistoryActivity$MyBroadReceiver extends BroadcastReceiver {
	/**
	 * Kept so that onReceive can close this activity.
	 */
	final AccountPayHistoryActivity activity;

    public AccountPayHistoryActivity$MyBroadReceiver(final AccountPayHistoryActivity rc) {
    	super();
    	activity = rc;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	activity.finish();
    }
}
