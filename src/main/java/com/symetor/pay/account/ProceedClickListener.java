package com.symetor.pay.account;

import android.view.View;

/**
 * 下一步
 */
final class ProceedClickListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    ProceedClickListener(AccountPayInputActivity accountPayInputActivity) {
        this.activity = accountPayInputActivity;
    }

    public final void onClick(View view) {

        // Does nothing until canSubmit is set. The number keypad is closed before the SMS code is
        // requested.
        if (activity.canSubmit) {
            if (activity.secureInputHelper != null) {
                activity.secureInputHelper.dismiss();
            }
            activity.requestSmsCode(AccountPayInputActivity.appContext);
        }
    }
}
