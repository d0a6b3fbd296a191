/*
 * The cancel button closes the popup, clears the text field and puts the cursor at its start,
 * marks input inactive, and posts message 201 so the handler restores the layout.
 */
package com.symetor.pay.keyboard;

import android.os.Message;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final SecureKeyboard owner;

    CancelClickListener(SecureKeyboard outer) {
        this.owner = outer;
    }

    @Override
    public final void onClick(View v) {
        this.owner.popupWindow.dismiss();
        this.owner.editText.setText("");
        this.owner.editText.setSelection(0);
        this.owner.inputActive = false;
        Message msg = this.owner.handler.obtainMessage(201);
        this.owner.handler.sendMessage(msg);
    }
}
