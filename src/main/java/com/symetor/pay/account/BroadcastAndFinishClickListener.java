/*
 * Handles a click on the input screen by sending a broadcast with a fixed action and no extras,
 * then closing the screen; the broadcast goes out before finish.
 */
package com.symetor.pay.account;

import android.content.Intent;
import android.view.View;

/**
 * 发送广播并关闭页面
 */
final class BroadcastAndFinishClickListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    BroadcastAndFinishClickListener(AccountPayInputActivity accountPayInputActivity) {
        this.activity = accountPayInputActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("com.chinamworld.account_pay");
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
