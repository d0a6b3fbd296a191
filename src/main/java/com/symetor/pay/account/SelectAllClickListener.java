/*
 * Applies the select-all checkbox to every row. Ticking it marks all positions true and collects
 * every record id into selectedKeys. Unticking it marks all positions false and empties
 * selectedKeys. menuButton follows in both cases.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.model.Account;

/**
 * 选择全部记录
 */
final class SelectAllClickListener implements View.OnClickListener {
    final AccountPayHistoryActivity activity;


    SelectAllClickListener(AccountPayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.selectAllCheckBox.isChecked()) {
            // The loop is bounded by the adapter's item count while ids come from
            // activity.records; a new Account is used for positions past the end of records.
            int c = this.activity.recordAdapter.getCount();
            for (int i = 0; i < c; i++) {
                this.activity.recordAdapter.checkedMap.put(Integer.valueOf(i), true);
                Account account = new Account();
                if (i < this.activity.records.size()) {
                    account = (Account) this.activity.records.get(i);
                }
                this.activity.recordAdapter.selectedKeys.add(account.getId() + "");
            }
            this.activity.menuButton.setEnabled(true);
        } else {
            int c = this.activity.recordAdapter.getCount();
            for (int i = 0; i < c; i++) {
                this.activity.recordAdapter.checkedMap.put(Integer.valueOf(i), false);
            }
            this.activity.recordAdapter.selectedKeys.clear();
            this.activity.menuButton.setEnabled(false);
        }
        // Rows draw their checkbox from checkedMap, so redrawing makes the list show the new
        // state.
        this.activity.recordAdapter.notifyDataSetChanged();
    }
}
