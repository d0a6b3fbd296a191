/*
 * Handles the clear-records button. With nothing selected it only disables menuButton. Otherwise
 * it enables menuButton and asks for confirmation before ClearConfirmListener deletes the
 * selection.
 */
package com.symetor.pay.account;

import android.app.AlertDialog;
import android.view.View;

import com.symetor.pay.res.UiStrings;

/**
 * 清除记录按钮的点击监听
 */
final class HistoryClearClickListener implements View.OnClickListener {
    final AccountPayHistoryActivity activity;

    HistoryClearClickListener(AccountPayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.recordAdapter.selectedKeys.size() == 0) {
            this.activity.menuButton.setEnabled(false);
        } else {
            this.activity.menuButton.setEnabled(true);
            // The cancel button has no listener, so it only dismisses the dialog and keeps the
            // selection.
            new AlertDialog.Builder(this.activity.context).setTitle(UiStrings.CLEAR_DIALOG_TITLE).setMessage(UiStrings.CLEAR_DIALOG_MESSAGE).setPositiveButton(UiStrings.confirmButtonText, new ClearConfirmListener(this)).setNegativeButton(UiStrings.dialogCancelText, null).show();
        }
    }
}
