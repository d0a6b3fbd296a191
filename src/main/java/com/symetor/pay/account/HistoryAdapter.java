/*
 * Supplies rows for the saved-account history list and holds its selection state. checkedMap maps
 * each list position to whether its row is ticked. selectedKeys holds the ids of the ticked
 * accounts as strings. The row, select-all and clear listeners update both, and the confirm dialog
 * deletes whatever selectedKeys holds.
 */
package com.symetor.pay.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.symetor.pay.model.Account;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 历史
 */
final class HistoryAdapter extends BaseAdapter {
    final AccountPayHistoryActivity activity;


    /**
     * 数据
     */
    List items;

    /**
     * 选择map
     */
    Map checkedMap;

    /**
     * 选择对应的key集合
     */
    HashSet selectedKeys;

    public HistoryAdapter(AccountPayHistoryActivity activity, List accounts) {
        this.activity = activity;
        this.items = accounts;
        this.checkedMap = new HashMap();
        this.selectedKeys = new HashSet();
        // 初始化不选择任何一项
        int size = accounts.size();
        for (int i = 0; i < size; i++) {
            // Every position needs an entry, because getView unboxes checkedMap.get(position) and
            // a missing entry would fail there.
            this.checkedMap.put(i, false);
        }
    }

    @Override
    public final View getView(int position, View row, ViewGroup group) {
        // 每行在构造时绑定位置，故不复用旧视图
        row = new HistoryItemView(this.activity, this.activity.context, position, this.items);
        ((HistoryItemView) row).checkBox.setChecked((Boolean) this.checkedMap.get(position));
        return row;
    }

    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        Account account = null;
        // A position past the end yields null instead of throwing.
        if (i < this.items.size()) {
            account = (Account) this.items.get(i);
        }
        return account;
    }


    @Override
    public final long getItemId(int i) {
        return i;
    }
}
