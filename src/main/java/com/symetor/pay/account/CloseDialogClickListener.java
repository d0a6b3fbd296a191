/*
 * Dialog button handler that broadcasts the close action through the confirm activity's
 * appContext. The receiver in AccountPayResultActivity, for one, finishes its page on that action.
 */
package com.symetor.pay.account;

import android.content.DialogInterface;
import android.content.Intent;

final class CloseDialogClickListener
	implements android.content.DialogInterface.OnClickListener {

	final AccountPayConfirmActivity activity;

	CloseDialogClickListener(AccountPayConfirmActivity accountpayconfirmactivity) {
		activity = accountpayconfirmactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent();
		intent.setAction("com.symetor.pay.CLOSE_CCBPAY");
		activity.appContext.sendBroadcast(intent);
	}
}
