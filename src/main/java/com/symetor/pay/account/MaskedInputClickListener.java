/*
 * When the account field is tapped while it holds masked text containing "***", this clears it so
 * the user types a full account instead of editing the mask.
 */
package com.symetor.pay.account;

import android.view.View;

/**
 * 遮罩文本监听
 */
final class MaskedInputClickListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    MaskedInputClickListener(AccountPayInputActivity accountPayInputActivity) {
        this.activity = accountPayInputActivity;
    }

    public final void onClick(View view) {
        // 遮罩处理显示
        if (AccountPayInputActivity.accountInput.getText().toString().contains("***")) {
            AccountPayInputActivity.accountInput.getText().clear();
        }
    }
}
