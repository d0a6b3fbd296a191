/*
 * The confirm button closes the popup and marks input inactive, keeping the entered text, then
 * posts message 201 so the handler restores the layout.
 */
package com.symetor.pay.keyboard;

import android.os.Message;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    final SecureKeyboard owner;

    ConfirmClickListener(SecureKeyboard outer) {
        this.owner = outer;
    }

    @Override
    public final void onClick(View v) {
        this.owner.popupWindow.dismiss();
        this.owner.inputActive = false;
        Message msg = this.owner.handler.obtainMessage(201);
        this.owner.handler.sendMessage(msg);
    }
}
