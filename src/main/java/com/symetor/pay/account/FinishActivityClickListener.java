/*
 * Closes the account input screen when clicked and does nothing else; no result is set and no
 * broadcast is sent.
 */
package com.symetor.pay.account;

import android.view.View;

/**
 * 结束（返回）当前页面
 *
 */
final class FinishActivityClickListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    FinishActivityClickListener(AccountPayInputActivity accountPayInputActivity) {
        this.activity = accountPayInputActivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
