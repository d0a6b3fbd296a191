/*
 * Runs when the user confirms the clear dialog: deletes every selected saved account from the
 * store, then reloads the records and redraws the list.
 */
package com.symetor.pay.account;

import android.content.DialogInterface;

import java.util.Iterator;

/**
 * 确定清除查询记录
 *
 */
final class ClearConfirmListener implements DialogInterface.OnClickListener {
    final HistoryClearClickListener historyListener;

    ClearConfirmListener(HistoryClearClickListener historyClearClickListener) {
        this.historyListener = historyClearClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Iterator iterator = this.historyListener.activity.recordAdapter.selectedKeys.iterator();
        while (iterator.hasNext()) {
            String next = (String) iterator.next();
            // Keys are account ids kept as strings, so each is parsed back to an int before
            // deletion; a key that is not a decimal integer makes parseInt throw.
            int parseInt = Integer.parseInt(next);
            this.historyListener.activity.accountStore.delete(Integer.valueOf(parseInt));
        }
        // Runs after the loop, once every selected id has been passed to the store.
        this.historyListener.activity.loadRecords();
        this.historyListener.activity.recordAdapter.notifyDataSetChanged();
    }
}
