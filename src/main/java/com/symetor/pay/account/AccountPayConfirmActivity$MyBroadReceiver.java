package com.symetor.pay.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AccountPayConfirmActivity$MyBroadReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        // Either close action registered in onCreate ends the owning screen, whose finish() also
        // unregisters this receiver.
        activity.finish();
    }

    final AccountPayConfirmActivity activity;

    public AccountPayConfirmActivity$MyBroadReceiver(AccountPayConfirmActivity activity) {
        super();
        this.activity = activity;
    }
}
