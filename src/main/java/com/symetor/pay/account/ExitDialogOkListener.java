/*
 * Dialog OK handler that resets and reloads the input page through
 * AccountPayInputActivity.resetAndReload, then finishes the confirm page.
 */
package com.symetor.pay.account;

import android.content.DialogInterface;

final class ExitDialogOkListener
	implements android.content.DialogInterface.OnClickListener {

	final AccountPayConfirmActivity activity;

	ExitDialogOkListener(AccountPayConfirmActivity accountpayconfirmactivity) {
		activity = accountpayconfirmactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		AccountPayInputActivity.resetAndReload(activity.appContext);
		activity.finish();
	}
}
