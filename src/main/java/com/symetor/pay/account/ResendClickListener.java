/*
 * Handles a tap on the resend button after the countdown has ended. It bumps the retry and message
 * counters, updates the SMS hint, disables the button and asks PayRequestManager to resend.
 * ResendCountDownTimer.onFinish installs it. It then either restarts that countdown or, once past
 * the retry limit, restores the button look and shows a confirm dialog.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.res.UiStrings;
import com.symetor.pay.net.PayRequestManager;
import com.symetor.pay.ui.AssetDrawables;

final class ResendClickListener
	implements android.view.View.OnClickListener {

	final ResendCountDownTimer timer;

	ResendClickListener(ResendCountDownTimer resendcountdowntimer) {
		timer = resendcountdowntimer;
	}

	public final void onClick(View view) {
		// retryLimit counts resends so far and is compared with resentCountValue below.
		timer.activity.retryLimit = 1 + timer.activity.retryLimit;
		timer.activity.msgIndexValue = 1 + timer.activity.msgIndexValue;
		// msgIndexValue wraps to 1 after 99, so the index following 99 is 1.
		if(timer.activity.msgIndexValue > 99)
			timer.activity.msgIndexValue = 1;
		// Two-digit indexes use a different hint prefix from one-digit ones: 10 takes
		// smsHintPrefix, while 9 takes smsHintShortPrefix.
		if(timer.activity.msgIndexValue > 9)
			timer.activity.smsInput.setHint((new StringBuilder(String.valueOf(UiStrings.smsHintPrefix))).append(timer.activity.msgIndexValue).append(UiStrings.smsHintSuffix).toString());
		else
			timer.activity.smsInput.setHint((new StringBuilder(String.valueOf(UiStrings.smsHintShortPrefix))).append(timer.activity.msgIndexValue).append(UiStrings.smsHintSuffix).toString());
		// The button shows maxTime at once, before the first tick arrives.
		timer.activity.resendButton.setText((new StringBuilder(String.valueOf(UiStrings.countdownPrefix))).append(timer.activity.maxTime).append(UiStrings.countdownSuffix).toString());
		timer.activity.resendButton.setClickable(false);
		timer.activity.resendButton.setBackgroundDrawable(AssetDrawables.loadDrawable(timer.activity.appContext, "image/ccb_pay_button_unonclick.png"));
		try {
			// A failure of the resend request is discarded, and the counters above have already
			// advanced.
			PayRequestManager.startResendSms(timer.activity.payInfo, (new StringBuilder(String.valueOf(timer.activity.msgIndexValue))).toString(), timer.activity.appContext);
		} catch(Exception exception) {
			exception.toString();
		}
		// Once retryLimit exceeds resentCountValue, the countdown is cancelled rather than
		// restarted and the limit message is shown.
		if(timer.activity.retryLimit > timer.activity.resentCountValue) {
			timer.activity.smsInput.setHint((new StringBuilder(String.valueOf(UiStrings.smsHintPrefix))).append(timer.activity.msgIndexValue).append(UiStrings.smsHintSuffix).toString());
			timer.activity.resendButton.setText(UiStrings.resendButtonText);
			timer.activity.resendButton.setBackgroundDrawable(AssetDrawables.loadDrawable(timer.activity.appContext, "image/ccb_pay_button_onclick.png"));
			timer.activity.countdownTimer.cancel();
			timer.activity.showConfirmDialog(UiStrings.resendLimitMessage);
			return;
		} else {
			timer.activity.countdownTimer.start();
			return;
		}
	}
}
