/*
 * Collects the account, code and mobile number into the static orderData array, validates them and
 * hands them to PayRequestManager to start the payment. A masked account is first resolved to the
 * full one by encrypting the masked text and looking it up in accountDao.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.net.PayRequestManager;
import com.symetor.pay.res.UiStrings;
import com.symetor.pay.ui.DialogUtils;

/**
 * 提交按钮
 */
final class PaymentSubmitClickListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    PaymentSubmitClickListener(AccountPayInputActivity accountPayInputActivity) {
        this.activity = accountPayInputActivity;
    }

    public final void onClick(View view) {
        // A fresh array is made on each click: slot 0 is the account, slot 1 the code and slot 2
        // the mobile number.
        AccountPayInputActivity.orderData = new String[3];
        AccountPayInputActivity.orderData[0] = AccountPayInputActivity.accountInput.getText().toString();
        // A masked account is encrypted and resolved from the saved accounts. One that is gone or
        // fails to decode is not sent: the user is asked to enter the account again.
        if (AccountPayInputActivity.orderData[0].contains("***")) {
            try {
                String locGuid = activity.encryptor.encrypt(AccountPayInputActivity.orderData[0]);
                String temp = activity.accountDao.findByAcc(locGuid).getAccountDecoded();
                if (!DialogUtils.isEmpty(temp)) {
                    // When the stored account decodes to empty, the masked text is kept as the
                    // account.
                    AccountPayInputActivity.orderData[0] = temp;
                }
            } catch (Exception e) {
                DialogUtils.showErrorDialog(AccountPayInputActivity.appContext, UiStrings.invalidAccountsTip);
                // Returning here skips validation and saving, and leaves slots 1 and 2 null.
                return;
            }
        }
        AccountPayInputActivity.orderData[1] = activity.codeInput.getText().toString();
        AccountPayInputActivity.orderData[2] = AccountPayInputActivity.mobileInput.getText().toString();
        if (AccountPayInputActivity.orderData[0].length() <= 0 || AccountPayInputActivity.orderData[1].length() <= 0 || AccountPayInputActivity.orderData[2].length() <= 0) {
            DialogUtils.showErrorDialog(AccountPayInputActivity.appContext, UiStrings.inputIncompleteMessage);
        } else if (AccountPayInputActivity.orderData[1].length() < 4) {
            DialogUtils.showErrorDialog(AccountPayInputActivity.appContext, UiStrings.CODE_TOO_SHORT);
        } else {
            PayRequestManager.setArgs(AccountPayInputActivity.orderData);
            try {
                // Any exception from starting the payment is dropped, so the user sees no error
                // for it.
                PayRequestManager.startPay(1, AccountPayInputActivity.appContext);
            } catch (Exception e) {
                e.toString();
            }
        }
        // This runs whatever the validation outcome. With the toggle on, the entered account is
        // kept in accountToSave.
        if (activity.saveToggle.isChecked()) {
            AccountPayInputActivity.saveAccount = true;
            AccountPayInputActivity.accountToSave = AccountPayInputActivity.orderData[0];
        }
    }
}
