/*
 * Applies one key press from the shuffled number pad to the text field at the cursor. Each
 * button's tag holds its key value: 0-9 insert that digit, 10 inserts a point, 11 deletes the
 * character before the cursor. The cursor then moves to follow the edit.
 */
package com.symetor.pay.keyboard;

import android.text.Editable;
import android.view.View;

final class KeyClickListener implements View.OnClickListener {

    final NumberKeyboard owner;

    KeyClickListener(NumberKeyboard outer) {
        this.owner = outer;
    }

    @Override
    public final void onClick(View v) {
        try {
            Object tag = v.getTag();
            int tagValue = ((Integer)tag).intValue();
            Editable editableText = this.owner.editText.getText();
            int idx = this.owner.editText.getSelectionEnd();

            // With no cursor (-1) nothing happens. At maxLength only delete (11) gets through, so
            // for example a 6-digit limit ignores a seventh digit.
            if (idx == -1 || (this.owner.editText.getText().length() == this.owner.maxLength && tagValue != 11)) {
                return;
            }

            // At the start of the text there is nothing to delete, so delete returns without
            // touching the cursor.
            if (idx == 0) {
                if (tagValue == 10) {
                    editableText.insert(idx, ".");
                } else if (tagValue < 10) {
                    String numStr = tagValue + "";
                    editableText.insert(idx, numStr);
                } else if (tagValue == 11) {
                    return;
                }
            } else if (tagValue == 10) {
                editableText.insert(idx, ".");
            } else if (tagValue == 11) {
                // Removes one character before the cursor, for example "123|" becomes "12|", and
                // moves the cursor back one.
                if (idx != -1 && idx != 0) {
                    editableText.delete(idx - 1, idx);
                    this.owner.editText.setSelection(idx - 1);
                    return;
                }
                return;
            } else {
                String numStr = tagValue + "";
                editableText.insert(idx, numStr);
            }
            // Inserts are always one character, so the cursor moves just past it.
            this.owner.editText.setSelection(idx + 1);
        } catch (Exception ex) {
            ex.toString();
        }
    }
}
