/*
 * On a tap of the text field, hides the system input method and opens the secure keyboard popup at
 * the bottom of the screen. It first moves the root view up far enough that the field stays above
 * the keyboard, then schedules ClickLayoutTask to repeat that measurement after showDelay. All
 * positions and flags live in the owning SecureKeyboard, which the other listeners also read and
 * reset.
 */
package com.symetor.pay.keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClickShowListener implements View.OnClickListener {

    final SecureKeyboard owner;

    ClickShowListener(SecureKeyboard outer) {
        this.owner = outer;
    }

    @Override
    public final void onClick(View v) {
        this.owner.inputActive = true;
        // TYPE_NULL, together with hiding the input method, keeps the system keyboard from opening
        // over the custom one.
        this.owner.editText.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager) this.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = this.owner.editText.getWindowToken();
        imm.hideSoftInputFromWindow(windowToken, 0);
        // Only a focused field with no popup showing starts the show sequence. The first tap that
        // gives focus is handled by FocusChangeListener instead.
        if (v.isFocused() && !this.owner.popupWindow.isShowing()) {
            if (this.owner.rootView != null) {
                if (!this.owner.originSaved) {
                    this.owner.originLeft = this.owner.rootView.getLeft();
                    this.owner.originRight = this.owner.rootView.getRight();
                    this.owner.originTop = this.owner.rootView.getTop();
                    this.owner.originBottom = this.owner.rootView.getBottom();
                    this.owner.originSaved = true;
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity) this.owner.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    this.owner.screenHeight = metrics.heightPixels;
                }
                int[] locationOnScreen = new int[2];
                v.getLocationOnScreen(locationOnScreen);
                // offset = field bottom on screen - screen height + keyboard height. For example,
                // a field ending at 900 on a 1920 screen with a 960 keyboard gives -60, so the
                // layout stays put.
                this.owner.offset = (locationOnScreen[1] + v.getHeight() - this.owner.screenHeight) + this.owner.keyboardHeight;
                if (this.owner.offset > 0) {
                    View rv = this.owner.rootView;
                    int xNew = this.owner.originLeft;
                    int yNew = this.owner.originTop - this.owner.offset;
                    int xMax = this.owner.originRight;
                    int yMax = this.owner.originBottom - this.owner.offset;
                    rv.layout(xNew, yNew, xMax, yMax);
                }
                this.owner.shifted = true;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new ClickLayoutTask(this, v), SecureKeyboard.showDelay);
            // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, so the popup sits at the bottom edge at
            // full width.
            this.owner.popupWindow.showAtLocation(v, 81, 0, 0);
        }
    }
}
