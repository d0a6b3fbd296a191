/*
 * Builds one row of the history list, with the account text on the left and a checkbox on the
 * right. Tapping the checkbox or the text updates the shared selection held by the activity's
 * recordAdapter, through ItemCheckBoxClickListener and ItemRowClickListener. Each row is bound to
 * a fixed position in the list it was given.
 */
package com.symetor.pay.account;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.pay.model.Account;
import com.symetor.pay.res.LayoutDimens;

import java.util.List;

/**
 * 历史记录数据
 *
 */
public final class HistoryItemView extends LinearLayout {
    final AccountPayHistoryActivity activity;
    public CheckBox checkBox;
    public TextView textView;

    public HistoryItemView(AccountPayHistoryActivity activity, Context context, int position, List data) {
        super(context);
        this.activity = activity;

        // 一横列
        this.setOrientation(LinearLayout.HORIZONTAL);
        Account account = (Account) data.get(position);

        String accounts = "";
        // If getAccDecoded throws, the error is dropped and the row shows an empty text.
        try {
            accounts = account.getAccDecoded();
        } catch (Exception e) {
            e.toString();
        }
        this.textView = new TextView(getContext());
        this.textView.setText(accounts);
        this.textView.setTextSize(LayoutDimens.listItemTextSize);
        this.textView.setPadding(LayoutDimens.itemPaddingLeft, LayoutDimens.itemPaddingTop, LayoutDimens.itemPaddingRight,
                LayoutDimens.itemPaddingBottom);
        this.textView.setTextColor(Color.BLACK);
        // The text fills the width (-1 is MATCH_PARENT) with weight 2 and wraps its height (-2),
        // leaving the checkbox at its own wrapped size.
        this.textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 2.0F));
        addView(this.textView);
        this.checkBox = new CheckBox(getContext());
        this.checkBox.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        addView(this.checkBox);
        this.checkBox.setOnClickListener(new ItemCheckBoxClickListener(this, position, data));
        this.textView.setClickable(true);
        this.textView.setOnClickListener(new ItemRowClickListener(this, position, data));
    }
}
