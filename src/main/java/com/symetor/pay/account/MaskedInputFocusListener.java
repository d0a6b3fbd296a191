/*
 * Clears the account field when it gains focus while holding masked text with "***", as the click
 * listener does; losing focus leaves the text untouched.
 */
package com.symetor.pay.account;

import android.view.View;

/**
 * 遮罩文本处理
 */
final class MaskedInputFocusListener implements View.OnFocusChangeListener {
    final AccountPayInputActivity activity;

    MaskedInputFocusListener(AccountPayInputActivity accountPayInputActivity) {
        this.activity = accountPayInputActivity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && AccountPayInputActivity.accountInput.getText().toString().contains("***")) {
            AccountPayInputActivity.accountInput.getText().clear();
        }
    }
}
