/*
 * Opens the saved-account history screen. The intent is built from the static appContext and
 * started from the input activity without finishing it.
 */
package com.symetor.pay.account;

import android.content.Intent;
import android.view.View;

/**
 * 点击保存记录
 */
final class OpenHistoryClickListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    OpenHistoryClickListener(AccountPayInputActivity AccountPayInputActivity) {
        this.activity = AccountPayInputActivity;
    }

    public final void onClick(View view) {
        // 保存记录
        Intent intent = new Intent(AccountPayInputActivity.appContext, AccountPayHistoryActivity.class);
        activity.startActivity(intent);
    }
}
