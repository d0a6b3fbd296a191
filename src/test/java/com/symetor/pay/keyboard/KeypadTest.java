/*
 * Checks the number keypad that pops up when a field gains focus. Keys are found in the popup's
 * view by their Integer tag or their text and then clicked, and the field's text and cursor are
 * read after each press. The first test uses the pay screen's mobile field, and the second uses
 * the confirm screen's code field, which has a length limit.
 */
package com.symetor.pay.keyboard;

import static com.symetor.pay.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.symetor.pay.ServedTest;
import com.symetor.pay.res.UiStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the number keypad, and its cursor and length rules. */
@RunWith(RobolectricTestRunner.class)
public class KeypadTest extends ServedTest {

    /** Focuses the field, as a tap does, and returns the keypad that opens on it. */
    private static PopupWindow open(EditText field) {
        // Clearing focus first makes requestFocus a real focus change even if the field already
        // had focus, so the keypad opens every time.
        field.clearFocus();
        field.requestFocus();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static void press(PopupWindow popup, int key) {
        // Digit keys carry their digit as an Integer tag. As the assertions show, the key tagged
        // 11 deletes.
        find(popup.getContentView(), v -> v instanceof Button && Integer.valueOf(key).equals(v.getTag())).performClick();
    }

    private static void press(PopupWindow popup, String text) {
        find(popup.getContentView(), v -> v instanceof Button && text.equals(((Button) v).getText().toString())).performClick();
    }

    @Test
    public void digitsInsertAtTheCursorDeleteRemovesOkKeepsCancelClears() {
        Activity screen = payScreen();
        EditText mobile = field(screen, 2);
        PopupWindow popup = open(mobile);
        press(popup, 1);
        press(popup, 3);
        press(popup, 8);
        assertEquals("138", mobile.getText().toString());
        mobile.setSelection(1);
        // With the cursor at 1, the digit is inserted there: 138 becomes 1538, and the cursor
        // moves past the 5.
        press(popup, 5);
        assertEquals("1538", mobile.getText().toString());
        // Delete removes the character before the cursor, so 1538 goes back to 138 with the cursor
        // at 1.
        press(popup, 11);
        assertEquals("138", mobile.getText().toString());
        assertEquals(1, mobile.getSelectionEnd());
        mobile.setSelection(0);
        // At position 0 nothing precedes the cursor, so delete leaves the text unchanged.
        press(popup, 11);
        assertEquals("138", mobile.getText().toString());

        press(popup, UiStrings.confirmText);
        assertFalse(popup.isShowing());
        assertEquals("138", mobile.getText().toString());
        popup = open(mobile);
        // Cancel, unlike confirm, empties the field as well as closing the keypad.
        press(popup, UiStrings.cancelText);
        assertFalse(popup.isShowing());
        assertEquals("", mobile.getText().toString());

        popup = open(mobile);
        // While the keypad shows, the field consumes back and closes the keypad.
        assertTrue(mobile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(popup.isShowing());
    }

    @Test
    public void keysStopAtTheFieldsLengthButDeleteStillWorks() {
        Activity screen = confirmScreen(CHECKED, "13800000002");
        EditText code = field(screen, 1);
        PopupWindow popup = open(code);
        // Seven presses of 0 to 6 leave 012345, because the seventh is dropped at the
        // six-character limit.
        for (int i = 0; i < 7; i++) {
            press(popup, i);
        }
        assertEquals("012345", code.getText().toString());
        // Delete still works when the field is at its limit.
        press(popup, 11);
        assertEquals("01234", code.getText().toString());
    }
}
