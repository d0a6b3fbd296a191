/*
 * Shows or hides the secure keyboard as the text field gains or loses focus. On gain it hides the
 * system input method, shifts the root view up by the computed offset, schedules FocusLayoutTask
 * for a second measurement and opens the popup if it is not open. On loss it restores the saved
 * bounds and closes the popup. It shares position fields and flags with the click, back and button
 * listeners through SecureKeyboard.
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

final class FocusChangeListener implements View.OnFocusChangeListener {

    final SecureKeyboard owner;

    FocusChangeListener(SecureKeyboard outer) {
        this.owner = outer;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // These first steps run on focus loss as well as gain, so inputActive becomes true even
        // when focus leaves.
        this.owner.inputActive = true;
        this.owner.editText.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager) this.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = this.owner.editText.getWindowToken();
        imm.hideSoftInputFromWindow(windowToken, 0);
        if (hasFocus) {
            if (this.owner.rootView != null) {
                // The first capture also reads the screen height. Later calls reuse both the
                // bounds and that height.
                if (!this.owner.originSaved) {
                    this.owner.originLeft = this.owner.rootView.getLeft();
                    this.owner.originRight = this.owner.rootView.getRight();
                    this.owner.originTop = this.owner.rootView.getTop();
                    this.owner.originBottom = this.owner.rootView.getBottom();
                    this.owner.originSaved = true;
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity)this.owner.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    this.owner.screenHeight = metrics.heightPixels;
                }
                int[] locationOnScreen = new int[2];
                v.getLocationOnScreen(locationOnScreen);
                // Same formula as the click path: field bottom plus keyboard height beyond the
                // screen height. A result of 0 or less leaves the layout unmoved, but shifted is
                // still set.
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
            // Scheduled before the popup opens. It repeats the measurement only if shifted and
            // inputActive are both still true when it runs.
            new Handler(Looper.getMainLooper()).postDelayed(new FocusLayoutTask(this, v), SecureKeyboard.showDelay);
            if (!this.owner.popupWindow.isShowing()) {
                this.owner.popupWindow.showAtLocation(v, 81, 0, 0);
                return;
            }
            return;
        }
        // The restore runs only when a shift was recorded, so a field that never moved is not laid
        // out again.
        if (this.owner.rootView != null && this.owner.shifted) {
            View rv = this.owner.rootView;
            int xNew = this.owner.originLeft;
            int yNew = this.owner.originTop;
            int xMax = this.owner.originRight;
            int yMax = this.owner.originBottom;
            rv.layout(xNew, yNew, xMax, yMax);
            this.owner.shifted = false;
        }
        if (this.owner.popupWindow.isShowing()) {
            this.owner.popupWindow.dismiss();
        }
    }
}
