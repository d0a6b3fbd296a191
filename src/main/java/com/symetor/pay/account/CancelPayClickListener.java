/*
 * Cancel handler for the confirm page. It stops the resend countdown, broadcasts the cancel action
 * through the activity's appContext, and finishes the page.
 */
package com.symetor.pay.account;

import android.content.Intent;
import android.view.View;

final class CancelPayClickListener
	implements android.view.View.OnClickListener {

	final AccountPayConfirmActivity activity;

	CancelPayClickListener(AccountPayConfirmActivity accountpayconfirmactivity) {
		activity = accountpayconfirmactivity;
	}

	public final void onClick(View view) {
		// Cancelled first, so no later tick or finish callback touches the resend button of a
		// closing page.
		activity.countdownTimer.cancel();
		Intent intent = new Intent();
		intent.setAction("com.symetor.pay.CANCEL_CCBPAY");
		activity.appContext.sendBroadcast(intent);
		activity.finish();
	}
}
