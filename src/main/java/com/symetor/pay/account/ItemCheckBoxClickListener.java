/*
 * Handles a tap on a row's checkbox. It records the new state in checkedMap and adds or removes
 * the account id in selectedKeys. It then syncs the select-all checkbox and menuButton with the
 * whole map.
 */
package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.model.Account;

import java.util.List;

/**
 * 点击记录框
 */
final class ItemCheckBoxClickListener implements View.OnClickListener {
    final HistoryItemView row;
    private final int position;
    private final List items;

    ItemCheckBoxClickListener(HistoryItemView historyItemView, int i, List historyActivityLISTS) {
        this.row = historyItemView;
        this.position = i;
        this.items = historyActivityLISTS;
    }

    @Override
    public final void onClick(View view) {
        // 选中checkbox，保存记录数据到集合用以删除
        row.activity.recordAdapter.checkedMap.put(position, row.checkBox.isChecked());
        Account account = new Account();
        if (this.position < items.size()) {
            account = (Account) items.get(position);
        }
        if ((Boolean) row.activity.recordAdapter.checkedMap.get(position)) {
            row.activity.recordAdapter.selectedKeys.add(account.getId() + "");
        } else {
            row.activity.recordAdapter.selectedKeys.remove(account.getId().toString());
        }
        // 判断是否选中全部
        if (row.activity.recordAdapter.checkedMap.containsValue(false)) {
            row.activity.selectAllCheckBox.setChecked(false);
        } else {
            // For example, with three rows of which 0 and 1 are ticked, ticking row 2 leaves no
            // false value in the map, so select-all turns on.
            row.activity.selectAllCheckBox.setChecked(true);
        }
        if (row.activity.recordAdapter.checkedMap.containsValue(true)) {
            row.activity.menuButton.setEnabled(true);
        } else {
            row.activity.menuButton.setEnabled(false);
        }
    }
}
