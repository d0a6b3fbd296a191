/*
 * Shared helpers for the payment UI: a process-wide state flag, ready-made alert dialogs and small
 * view builders. The static state starts at 0 and is only ever set back to 0 here. setStateText,
 * ReturnToInputListener and PostRequestTask read it through getState to choose their path. Each
 * alert dialog has one confirm button whose listener decides what the tap does: nothing, return to
 * input, broadcast a cancel, or broadcast a close. showProcessDialog builds a non-cancelable
 * progress dialog and hands back its parts, so the caller can change the message and dismiss it.
 */
package com.symetor.pay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symetor.pay.res.LayoutDimens;
import com.symetor.pay.res.UiStrings;

import java.util.HashMap;
import java.util.Map;

public final class DialogUtils
{
    private static int state = 0;

    private static int mode = 0;

    public static void resetState() {
        state = 0;
    }

    public static int getState() {
        return state;
    }

    public static boolean isEmpty(Object o) {
        // True for null and for an object equal to the empty string; a non-String such as an empty
        // StringBuilder is not equal to "" and yields false.
        return ((o == null) || ("".equals(o)));
    }

    public static void setStateText(TextView stateText) {
        // State 0 shows the account-pay title; any other value shows the other-pay title.
        stateText.setText(state == 0 ? UiStrings.accountPayTitle : UiStrings.otherPayTitle);
    }

    public static void showErrorDialog(Context c, String msg) {
        new AlertDialog.Builder(c).setTitle(UiStrings.dialogTitle).setMessage(msg).setPositiveButton(UiStrings.confirmButtonText, new EmptyClickListener()).show();
    }

    public static void showRetryDialog(Context c, String msg)
    {
        new AlertDialog.Builder(c).setTitle(UiStrings.dialogTitle).setMessage(msg).setPositiveButton(UiStrings.confirmButtonText, new ReturnToInputListener(c)).show();
    }

    public static Map showProcessDialog(String msg, Context context)
    {
        AlertDialog dlg = new AlertDialog.Builder(context).create();
        // Shown first because an AlertDialog installs its own layout when it is created on show;
        // the later setContentView replaces that layout with the custom root.
        dlg.show();
        // With cancel disabled, back and outside taps leave the dialog open, so it closes only
        // when the caller dismisses it.
        dlg.setCancelable(false);

        LinearLayout root = new LinearLayout(context);
        // Orientation 1 is vertical, and -2 in the layout params here is WRAP_CONTENT.
        root.setOrientation(1);
        root.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(context, "image/ccb_pay_process_dialog.9.png"));

        root.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));

        LinearLayout line1 = new LinearLayout(context);
        line1.setOrientation(0);
        // Orientation 0 is horizontal and gravity 16 centres children vertically, so the spinner
        // and message sit on one row.
        line1.setGravity(16);
        line1.setBackgroundColor(Color.parseColor("#404040"));
        line1.setPadding(LayoutDimens.dialogPaddingLeft, LayoutDimens.dialogPaddingTop, LayoutDimens.dialogPaddingRight, LayoutDimens.dialogPaddingBottom);

        line1.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        root.addView(line1);

        ProgressBar pb = new ProgressBar(context);
        line1.addView(pb, new LinearLayout.LayoutParams(-2, -2));

        LinearLayout line2 = new LinearLayout(context);
        line2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        line1.addView(line2);

        TextView view_1 = new TextView(context);
        view_1.setText(msg);
        // -1 is opaque white as an ARGB colour int.
        view_1.setTextColor(-1);
        view_1.setTextSize(LayoutDimens.dialogTextSize);

        line2.addView(view_1, new LinearLayout.LayoutParams(-2, -2));

        dlg.getWindow().setContentView(root);
        // Callers must look up "dlg" for the AlertDialog and "textView" for the message view; the
        // raw Map holds both as Object, so each needs a cast.
        Map map = new HashMap();
        map.put("dlg", dlg);
        map.put("textView", view_1);
        return map;
    }

    public static void showCancelConfirm(int type, Context context, String msg) {
        new AlertDialog.Builder(context).setTitle(UiStrings.dialogTitle).setMessage(msg).setPositiveButton(UiStrings.confirmButtonText, new CancelPayClickListener(type, context)).show();
    }

    public static void sendCancelBroadcast(int type, Context context)
    {
        // Only type 0 sends a broadcast; other types return without effect.
        switch (type) {
        case 0:
            Intent inInput = new Intent();
            inInput.setAction("com.symetor.pay.CANCEL_CCBPAY");
            context.sendBroadcast(inInput);
            break;
        }
    }

    public static void showCloseConfirm(int type, int step, Context c, String msg) {
        new AlertDialog.Builder(c).setTitle(UiStrings.dialogTitle).setMessage(msg).setPositiveButton(UiStrings.confirmButtonText, new CloseConfirmListener(type, step, c)).show();
    }

    public static void addDivider(LinearLayout line, Context c)
    {
        // Width -1 is MATCH_PARENT and height is 1 pixel, giving a full-width hairline; -7829368
        // below is opaque grey, 0xFF888888.
        LinearLayout.LayoutParams line1LP = new LinearLayout.LayoutParams(-1, 1);
        View divider = new View(c);
        divider.setBackgroundColor(-7829368);
        line.addView(divider, line1LP);
    }

    public static void addBlackText(LinearLayout line, String text, Context c)
    {
        TextView text_1 = new TextView(c);
        // -16777216 is opaque black, 0xFF000000.
        text_1.setTextColor(-16777216);
        text_1.setTextSize(LayoutDimens.textSize);
        text_1.setText(text);
        text_1.setPadding(LayoutDimens.textPadding, LayoutDimens.textPadding, LayoutDimens.textPadding, LayoutDimens.textPadding);

        line.addView(text_1);
    }

    public static void addRedText(LinearLayout line, String text, Context c)
    {
        TextView pInfo = new TextView(c);
        // -65536 is opaque red, 0xFFFF0000; otherwise this matches addBlackText.
        pInfo.setTextColor(-65536);
        pInfo.setTextSize(LayoutDimens.textSize);
        pInfo.setText(text);
        pInfo.setPadding(LayoutDimens.textPadding, LayoutDimens.textPadding, LayoutDimens.textPadding, LayoutDimens.textPadding);

        line.addView(pInfo);
    }
}
