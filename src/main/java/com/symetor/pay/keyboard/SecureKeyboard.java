/*
 * Owns the popup that holds the custom keypad, plus the state used to slide the activity's root
 * view up so the edited field stays visible above it. buildLayout sizes the popup to half the
 * screen height, puts a cancel/confirm bar above the given keypad view and attaches back-key,
 * focus and click listeners to the field. Those listeners, the delayed layout tasks and
 * KeyboardHandler all read and write the fields here directly. The origin bounds are captured once
 * and serve as the base for every shift and restore.
 */
package com.symetor.pay.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symetor.pay.res.LayoutDimens;
import com.symetor.pay.res.UiStrings;
import com.symetor.pay.ui.AssetDrawables;

public final class SecureKeyboard {

    PopupWindow popupWindow;
    Context context;
    EditText editText;
    View rootView;

    /**
     * True while the root view is laid out above its saved position. It guards both the restore
     * and the delayed re-measure.
     */
    boolean shifted = false;
    /**
     * The root view's unshifted bounds. Shifts subtract offset from top and bottom, and restores
     * reapply these values unchanged.
     */
    int originLeft;
    int originTop;
    int originRight;
    int originBottom;
    int screenHeight;
    /**
     * Set once the origin bounds and screenHeight are captured. Nothing shown clears it, so the
     * first capture stays in use.
     */
    boolean originSaved = false;
    /**
     * The last computed overlap in pixels between the field and the keyboard. Only positive values
     * move the layout.
     */
    int offset = 0;
    /**
     * Set in buildLayout to half the screen height. It is used both as the popup height and in
     * every offset calculation.
     */
    int keyboardHeight;
    /**
     * Delay in milliseconds before FocusLayoutTask and ClickLayoutTask re-measure the field.
     */
    static int showDelay = 1000;
    Handler handler;
    /**
     * Set when the field is focused or tapped, and cleared by confirm and cancel. The delayed
     * tasks skip their work while it is false.
     */
    boolean inputActive = false;

    public SecureKeyboard(final Context context, final EditText editText) {
        this.handler = new KeyboardHandler(this);
        this.context = context;
        this.editText = editText;
        // Without an Activity, rootView stays null and every shift and restore is skipped.
        if (!(context instanceof Activity)) {
            return;
        }
        this.rootView = ((Activity)context).getWindow().findViewById(0);
    }

    public final void buildLayout(View keyboardView) {
        LinearLayout containerLayout = new LinearLayout(this.context);
        Drawable ninePatchDrawable = AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_background.9.png");
        containerLayout.setBackgroundDrawable(ninePatchDrawable);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setGravity(Gravity.TOP);
        containerLayout.setPadding(3, 0, 3, 3);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The keyboard takes half of the screen height, for example 960 pixels on a 1920-pixel
        // screen. buildLayout casts context to Activity, so it needs one.
        this.keyboardHeight = displayMetrics.heightPixels / 2;
        // The window is created only on the first call and is filled by the container built here.
        if (this.popupWindow == null) {
            this.popupWindow = new PopupWindow(containerLayout, -1, this.keyboardHeight);
        }
        // These three listeners are the entry points that show, shift, restore and hide the
        // keyboard for this field.
        editText.setOnKeyListener(new BackKeyListener(this));
        editText.setOnFocusChangeListener(new FocusChangeListener(this));
        editText.setOnClickListener(new ClickShowListener(this));
        LinearLayout buttonLayout = new LinearLayout(this.context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        Drawable okcancelBgDrawable = AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_okcancel_bar.9.png");
        buttonLayout.setBackgroundDrawable(okcancelBgDrawable);
        // Equal weights of 1 split the bar into thirds: cancel, an empty spacer and confirm.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);

        // 取消按钮
        Button cancelButton = new Button(this.context);
        CharSequence cancelText = UiStrings.cancelText;
        cancelButton.setText(cancelText);
        cancelButton.setTextColor(-1427181842);
        cancelButton.setTextSize(LayoutDimens.keyboardButtonTextSize);
        cancelButton.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_okcancel.9.png"));
        if (cancelButton.isSelected() || cancelButton.isPressed()) {
            cancelButton.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_okcancel_clicked.9.png"));
        } else {
            cancelButton.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_okcancel.9.png"));
        }
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // 确定按钮
        Button okButton = new Button(this.context);
        CharSequence okText = UiStrings.confirmText;
        okButton.setText(okText);
        okButton.setTextColor(-1427181842);
        okButton.setTextSize(LayoutDimens.keyboardButtonTextSize);
        okButton.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_okcancel.9.png"));
        if (okButton.isSelected() || okButton.isPressed()) {
            okButton.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_okcancel_clicked.9.png"));
        } else {
            okButton.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_okcancel.9.png"));
        }
        okButton.setOnClickListener(new ConfirmClickListener(this));

        LinearLayout.LayoutParams layoutParams = buttonParams;
        LinearLayout linearLayout = buttonLayout;
        linearLayout.addView(cancelButton, layoutParams);
        linearLayout.addView(new TextView(this.context), layoutParams);
        linearLayout.addView(okButton, layoutParams);

        // The bar has a fixed height from LayoutDimens, and the keypad fills the remaining popup
        // height below it.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, LayoutDimens.keyboardBarHeight, 2.0f);
        containerLayout.addView(buttonLayout, headerParams);
        LinearLayout.LayoutParams keyboardParams = new LinearLayout.LayoutParams(-1, -1, 2.0f);
        containerLayout.addView(keyboardView, keyboardParams);
    }

    /**
     * Acts only while the popup is showing, then posts 201 so the handler restores any shift.
     */
    public final void dismiss() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            Message msg = this.handler.obtainMessage(201);
            this.handler.sendMessage(msg);
        }
    }
}
