/*
 * Handles a tap on a row's account text as if it were a tap on its checkbox, then applies the same
 * selection bookkeeping as ItemCheckBoxClickListener.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.model.Account;

import java.util.List;

final class ItemRowClickListener implements View.OnClickListener {
    final HistoryItemView row;
    private final int position;
    private final List items;

    ItemRowClickListener(HistoryItemView historyItemView, int i, List historyActivityLISTS) {
        this.row = historyItemView;
        this.position = i;
        this.items = historyActivityLISTS;
    }

    @Override
    public final void onClick(View view) {
        // 选中checkbox，保存记录数据到集合用以删除
        row.checkBox.setChecked(!row.checkBox.isChecked());
        // Stores the state that was just flipped by hand above, since a tap on the text does not
        // toggle the checkbox on its own.
        row.activity.recordAdapter.checkedMap.put(position, row.checkBox.isChecked());
        Account account = new Account();
        if (this.position < items.size()) {
            account = (Account) items.get(position);
        }
        if ((Boolean) row.activity.recordAdapter.checkedMap.get(position)) {
            row.activity.recordAdapter.selectedKeys.add(account.getId() + "");
        } else {
            // Both string forms give the same text for the id, so add and remove use the same key.
            row.activity.recordAdapter.selectedKeys.remove(account.getId().toString());
        }
        // 判断是否选中全部
        if (row.activity.recordAdapter.checkedMap.containsValue(false)) {
            row.activity.selectAllCheckBox.setChecked(false);
        } else {
            row.activity.selectAllCheckBox.setChecked(true);
        }
        if (row.activity.recordAdapter.checkedMap.containsValue(true)) {
            // menuButton stays enabled while at least one row in the map is ticked.
            row.activity.menuButton.setEnabled(true);
        } else {
            row.activity.menuButton.setEnabled(false);
        }
    }
}
