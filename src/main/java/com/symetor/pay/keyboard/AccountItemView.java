/*
 * Builds a single list row: a horizontal layout holding one full-width TextView with black text,
 * whose size and padding come from LayoutDimens. bind puts the map's "account" value into that
 * text.
 */
package com.symetor.pay.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.pay.res.LayoutDimens;

import java.util.Map;

final class AccountItemView extends LinearLayout {

    protected TextView accountView;

    public AccountItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);

        accountView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        accountView.setLayoutParams(layoutParams);
        accountView.setTextSize(LayoutDimens.listItemTextSize);
        accountView.setTextColor(Color.BLACK);
        int paddingLeft = LayoutDimens.itemPaddingLeft;
        int paddingRight = LayoutDimens.itemPaddingRight;
        int paddingTop = LayoutDimens.itemPaddingTop;
        int paddingBottom = LayoutDimens.itemPaddingBottom;
        accountView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        addView(accountView);
    }

    /**
     * The "account" value must be a CharSequence, or the cast throws.
     */
    public final void bind(Map item) {
        accountView.setText((CharSequence)item.get("account"));
    }
}
