/*
 * Handles the back key while the secure keyboard popup is open. It closes the popup, lays the root
 * view back at its saved bounds and clears the shifted flag, then posts message 201 to the
 * keyboard handler.
 */
package com.symetor.pay.keyboard;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {

    final SecureKeyboard owner;

    BackKeyListener(SecureKeyboard outer) {
        this.owner = outer;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; any other key, or back with the popup already
        // closed, falls through and is not consumed.
        if (keyCode == 4 && this.owner.popupWindow.isShowing()) {
            this.owner.popupWindow.dismiss();
            if (this.owner.rootView != null) {
                View rv = this.owner.rootView;
                int xNew = this.owner.originLeft;
                int yNew = this.owner.originTop;
                int xMax = this.owner.originRight;
                int yMax = this.owner.originBottom;
                rv.layout(xNew, yNew, xMax, yMax);
                this.owner.shifted = false;
            }
            Message msg = this.owner.handler.obtainMessage(201);
            this.owner.handler.sendMessage(msg);
            // Returning true consumes the back press, so the activity does not also react to it.
            return true;
        }
        return false;
    }
}
