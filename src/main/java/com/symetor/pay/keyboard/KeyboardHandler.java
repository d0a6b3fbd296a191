/*
 * Runs the layout shift and restore messages on the handler's thread. Message 200 moves the root
 * view up by the Integer offset in msg.obj, measured from the saved bounds. Message 201 puts the
 * root view back at the saved bounds if it was shifted.
 */
package com.symetor.pay.keyboard;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class KeyboardHandler extends Handler {

    final SecureKeyboard owner;

    KeyboardHandler(SecureKeyboard outer) {
        this.owner = outer;
    }

    @Override
    public final void handleMessage(Message msg) {
        int offset;
        switch (msg.what) {
            case 200:
                // msg.obj must be an Integer. For example, an offset of 340 moves top and bottom
                // each up by 340 pixels.
                offset = ((Integer)msg.obj).intValue();
                if (this.owner.rootView != null) {
                    View rv = this.owner.rootView;
                    int xNew = this.owner.originLeft;
                    int yNew = this.owner.originTop - offset;
                    int xMax = this.owner.originRight;
                    int yMax = this.owner.originBottom - offset;
                    rv.layout(xNew, yNew, xMax, yMax);
                    this.owner.shifted = true;
                    break;
                } else {
                    return;
                }
            case 201:
                // The restore applies only when a shift was recorded and a root view exists. It
                // leaves the shifted flag as it is.
                if (this.owner.shifted && this.owner.rootView != null) {
                    View rv = this.owner.rootView;
                    int xNew = this.owner.originLeft;
                    int yNew = this.owner.originTop;
                    int xMax = this.owner.originRight;
                    int yMax = this.owner.originBottom;
                    rv.layout(xNew, yNew, xMax, yMax);
                    break;
                } else {
                    return;
                }
            default:
                break;
        }
    }
}
