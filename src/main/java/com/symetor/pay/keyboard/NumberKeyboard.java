/*
 * Builds a shuffled numeric keypad and wires it to a text field through a SecureKeyboard popup.
 * setup stores the field and maximum length, creates the SecureKeyboard, lays out twelve keys in
 * three rows of four in random order with delete last, and hands the grid to buildLayout.
 * KeyClickListener reads editText and maxLength from this object to apply presses. dismiss does
 * nothing until setup has run.
 */
package com.symetor.pay.keyboard;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.symetor.pay.res.LayoutDimens;
import com.symetor.pay.ui.AssetDrawables;

import java.util.Random;

public final class NumberKeyboard {

    EditText editText;
    private boolean shuffle = true;
    private SecureKeyboard keyboard;
    int maxLength;
    private Context context;

    public final void setup(Context context, EditText editText, boolean isPassword, int maxLength) {
        this.context = context;
        this.editText = editText;
        // TYPE_NULL keeps the system keyboard from opening, so input comes only from this keypad.
        this.editText.setInputType(InputType.TYPE_NULL);
        this.maxLength = maxLength;
        if (isPassword) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        this.keyboard = new SecureKeyboard(context, this.editText);
        SecureKeyboard secureKeyboard = this.keyboard;

        LinearLayout keyboardContainer = new LinearLayout(context);
        keyboardContainer.setOrientation(LinearLayout.VERTICAL);
        // Rows and keys share one params object with weight 2 and match-parent sizes, so the rows
        // split the height evenly and the four keys in a row split its width evenly.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -1, 2.0f);

        int[] keyOrder = createKeyOrder();
        LinearLayout currentRow = null;
        // four keys per row
        for (int i = 0; i < keyOrder.length; i++) {
            int key = keyOrder[i];
            // A new row starts at indexes 0, 4 and 8, giving three rows for the twelve keys.
            if (i % 4 == 0) {
                currentRow = new LinearLayout(context);
                keyboardContainer.addView(currentRow, rowParams);
            }
            if (currentRow != null) {
                Button button = new Button(context);
                button.setTextSize(LayoutDimens.numberKeyTextSize);
                // The tag carries the key value that KeyClickListener reads back as an Integer.
                button.setTag(key);
                int tag = ((Integer)button.getTag()).intValue();

                if (tag == 10) {
                    button.setText(".");
                    button.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_number.9.png"));
                    // A newly created button is neither selected nor pressed, so the else branch
                    // sets the normal key image.
                    if (button.isSelected() || button.isPressed()) {
                        button.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_number_clicked.9.png"));
                    } else {
                        button.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_number.9.png"));
                    }
                } else if (tag == 11) {
                    // The delete key gets no label, only its image.
                    button.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_delete.9.png"));
                    if (button.isSelected() || button.isPressed()) {
                        button.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_delete_clicked.9.png"));
                    } else {
                        button.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_delete.9.png"));
                    }
                } else if (tag < 10) {
                    String digit = tag + "";
                    button.setText(digit);
                    button.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_number.9.png"));
                    if (button.isSelected() || button.isPressed()) {
                        button.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_number_clicked.9.png"));
                    } else {
                        button.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_keybord_number.9.png"));
                    }
                }
                // Each button gets its own listener, and every listener points back at this
                // keypad's field and limit.
                button.setOnClickListener(new KeyClickListener(this));
                currentRow.addView(button, rowParams);
            }
        }
        secureKeyboard.buildLayout(keyboardContainer);
    }

    /**
     * Closes the popup and restores the layout through SecureKeyboard. Before setup it is a no-op.
     */
    public final void dismiss() {
        if (this.keyboard != null) {
            this.keyboard.dismiss();
        }
    }

    /**
     * Returns key values 0-11 in display order. Values 0-10 are shuffled among the first eleven
     * slots when shuffle is on.
     */
    private int[] createKeyOrder() {
        int[] order = new int[12];
        for (int i = 0; i < 12; i++) {
            order[i] = i;
        }
        if (this.shuffle) {
            Random random = new Random();
            // Both i and swapIndex stay in 0-10, so each swap keeps the digits and the point
            // inside the first eleven slots.
            for (int i = 0; i < 11; i++) {
                int swapIndex = random.nextInt(11);
                int temp = order[i];
                order[i] = order[swapIndex];
                order[swapIndex] = temp;
            }
        }
        // Delete (11) is always the last key, which lands at the right end of the bottom row.
        order[11] = 11;
        return order;
    }
}
