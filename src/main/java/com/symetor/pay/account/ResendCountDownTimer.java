/*
 * Countdown for the confirm page's resend button. Each one-second tick shows the remaining seconds
 * on the disabled button. When it finishes, it re-enables the button and installs a
 * ResendClickListener bound to this timer.
 */
package com.symetor.pay.account;

import android.os.CountDownTimer;

import com.symetor.pay.res.UiStrings;
import com.symetor.pay.ui.AssetDrawables;

final class ResendCountDownTimer extends CountDownTimer{
	
	final AccountPayConfirmActivity activity;

	public ResendCountDownTimer(
			final AccountPayConfirmActivity accountpayconfirmactivity,
			long countMillisInFuture) {
		// Ticks every 1000 ms.
		super(countMillisInFuture, 1000L);
		activity = accountpayconfirmactivity;
	}

	@Override
	public void onFinish() {
		activity.resendButton.setClickable(true);
		activity.resendButton.setText(UiStrings.resendButtonText);
		activity.resendButton.setBackgroundDrawable(AssetDrawables.loadDrawable(activity.appContext,"image/ccb_pay_button_onclick.png"));
		activity.countdownTimer.cancel();
		// A new listener is set on each finish, and it reaches the activity through this timer's
		// activity field.
		activity.resendButton.setOnClickListener(new ResendClickListener(this));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.resendButton.setClickable(false);
		// Integer division truncates, so 4500 ms remaining shows as 4.
		activity.resendButton.setText((new StringBuilder(String.valueOf(UiStrings.countdownPrefix))).append(millisUntilFinished / 1000L).append(UiStrings.countdownSuffix).toString());
	}
}
