/*
 * Handles taps on the picture code's refresh control: when the screen allows submitting, it closes
 * the secure keypad and asks the activity for a new picture code.
 */
package com.symetor.pay.account;

import android.view.View;

/**
 * 换一张验证码
 */
final class RefreshCaptchaClickListener implements View.OnClickListener {
    /**
     * The screen whose flag, keypad and request this listener uses; set once in the constructor.
     */
    final AccountPayInputActivity activity;

    RefreshCaptchaClickListener(AccountPayInputActivity accountPayInputActivity) {
        this.activity = accountPayInputActivity;
    }

    public final void onClick(View view) {

        // Does nothing until canSubmit is set. The number keypad is closed before the picture
        // code is reloaded.
        if (activity.canSubmit) {
            if (activity.secureInputHelper != null) {
                activity.secureInputHelper.dismiss();
            }
            activity.requestCaptcha(AccountPayInputActivity.appContext);
        }
    }
}
