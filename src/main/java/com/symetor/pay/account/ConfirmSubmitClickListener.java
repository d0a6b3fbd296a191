/*
 * Validates the confirm page's inputs and starts the pay request with step 2. Static flags on
 * AccountPayConfirmActivity pick the input set: only the SMS code when openFlag is off, account,
 * code and SMS when it is on, and five fields when cardAccount is also on. The array length then
 * selects the checks, and only a set that passes them reaches PayRequestManager.setArgs and
 * startPay.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.res.UiStrings;
import com.symetor.pay.net.PayRequestManager;
import com.symetor.pay.ui.DialogUtils;

final class ConfirmSubmitClickListener
	implements android.view.View.OnClickListener {
	
	final AccountPayConfirmActivity activity;

	ConfirmSubmitClickListener(AccountPayConfirmActivity accountpayconfirmactivity) {
		activity = accountpayconfirmactivity;
	}

	public final void onClick(View view) {
		if(AccountPayConfirmActivity.openFlag) {
			// When both flags are set, this three-element array is built and then replaced by the
			// five-element one.
			activity.pendingArgs = new String[3];
			activity.pendingArgs[0] = activity.accountInput.getText().toString();
			activity.pendingArgs[1] = activity.codeInput.getText().toString();
			activity.pendingArgs[2] = activity.smsInput.getText().toString();
			if(AccountPayConfirmActivity.cardAccount)
			{
				activity.pendingArgs = new String[5];
				activity.pendingArgs[0] = activity.accountInput.getText().toString();
				activity.pendingArgs[1] = activity.codeInput.getText().toString();
				activity.pendingArgs[2] = activity.pinInput.getText().toString();
				activity.pendingArgs[3] = activity.amountInput.getText().toString();
				activity.pendingArgs[4] = activity.smsInput.getText().toString();
			}
		} else {
			activity.pendingArgs = new String[1];
			activity.pendingArgs[0] = activity.smsInput.getText().toString();
		}
		if(activity.pendingArgs.length == 1) {
			// An empty SMS code shows an error and moves focus to the SMS field, and nothing is
			// sent.
			if(activity.pendingArgs[0].length() <= 0) {
				DialogUtils.showErrorDialog(activity.appContext, UiStrings.smsCodeEmptyMessage);
				activity.smsInput.requestFocus();
				return;
			}
			PayRequestManager.setArgs(activity.pendingArgs);
			try {
				PayRequestManager.startPay(2, activity.appContext);
				return;
			} catch(Exception exception1) {
				exception1.toString();
				return;
			}
		} else if(activity.pendingArgs.length == 3) {
			// Any of the three fields being empty gives one shared message. The agreement box must
			// also be ticked before anything is sent.
			if(activity.pendingArgs[0].length() <= 0 || activity.pendingArgs[1].length() <= 0 || activity.pendingArgs[2].length() <= 0) {
				DialogUtils.showErrorDialog(activity.appContext, UiStrings.inputIncompleteMessage);
				return;
			}
			if(!activity.agreeCheckBox.isChecked()) {
				DialogUtils.showErrorDialog(activity.appContext, UiStrings.agreementUncheckedMessage);
				return;
			}
			PayRequestManager.setArgs(activity.pendingArgs);
			try {
				PayRequestManager.startPay(2, activity.appContext);
				return;
			} catch(Exception exception2) {
				exception2.toString();
				return;
			}
		} else if(activity.pendingArgs.length == 5) {
			// Account, code and SMS are checked together, while PIN and amount each get their own
			// message and focus.
			if(activity.pendingArgs[0].length() <= 0 || activity.pendingArgs[1].length() <= 0 || activity.pendingArgs[4].length() <= 0) {
				DialogUtils.showErrorDialog(activity.appContext, UiStrings.inputIncompleteMessage);
				return;
			}
			if(activity.pendingArgs[2].length() <= 0) {
				DialogUtils.showErrorDialog(activity.appContext, UiStrings.pinEmptyMessage);
				activity.pinInput.requestFocus();
				return;
			}
			if(activity.pendingArgs[3].length() <= 0) {
				DialogUtils.showErrorDialog(activity.appContext, UiStrings.amountEmptyMessage);
				activity.amountInput.requestFocus();
				return;
			}
			// Exact lengths are required: 3 characters for the PIN and 4 for the amount. For
			// example, "123" with "0500" passes, while "12" or "500" fails.
			if(activity.pendingArgs[2].length() != 3 || activity.pendingArgs[3].length() != 4) {
				DialogUtils.showErrorDialog(activity.appContext, UiStrings.pinAmountLengthMessage);
				return;
			}
			try {
				if(!activity.agreeCheckBox.isChecked()) {
					DialogUtils.showErrorDialog(activity.appContext, UiStrings.agreementUncheckedMessage);
					return;
				}
				PayRequestManager.setArgs(activity.pendingArgs);
				PayRequestManager.startPay(2, activity.appContext);
			} catch(Exception exception3) {
				exception3.toString();
			}
			return;
		}
	}
}
