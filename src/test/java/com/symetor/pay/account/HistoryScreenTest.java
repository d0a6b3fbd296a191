package com.symetor.pay.account;

import static com.symetor.pay.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.symetor.pay.ServedTest;
import com.symetor.pay.accountdb.AccountDao;
import com.symetor.pay.model.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the pay history tab. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest extends ServedTest {

    private static HistoryItemView row(AccountPayHistoryActivity screen, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return (HistoryItemView) screen.recordAdapter.getView(i, null, null);
    }

    @Test
    public void historyTabSelectsRowsAllOrSomeAndClearsTheSelectedAfterConfirming() {
        AccountPayInputActivity pay = payScreen();
        AccountDao dao = new AccountDao(pay);
        for (String acc : new String[] {PLAIN, CHECKED, CARD}) {
            Account a = new Account();
            a.setAccount(acc);
            a.setAcc(acc.substring(0, 4) + "***" + acc.substring(acc.length() - 4));
            dao.insert(a);
        }
        find(pay.getWindow().getDecorView(), v -> v instanceof ImageView && v.hasOnClickListeners()).performClick();
        AccountPayHistoryActivity screen = (AccountPayHistoryActivity) next();
        screen.rightRadioButton.performClick();
        assertSame(screen.changeUserLayout, screen.contentLayout.getChildAt(0));
        assertEquals(View.VISIBLE, screen.menuButton.getVisibility());
        assertEquals(3, screen.recordAdapter.getCount());
        assertEquals("6217***6789", row(screen, 0).textView.getText().toString());

        screen.selectAllCheckBox.performClick();
        assertEquals(3, screen.recordAdapter.selectedKeys.size());
        assertTrue(screen.menuButton.isEnabled());
        row(screen, 0).checkBox.performClick();
        assertFalse(screen.selectAllCheckBox.isChecked());
        row(screen, 1).textView.performClick();
        assertEquals(1, screen.recordAdapter.selectedKeys.size());
        assertTrue(row(screen, 2).checkBox.isChecked());

        screen.menuButton.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, dao.count2());
        assertEquals(0, dao.countByAccount(new Account(null, PLAIN, null).getAccount()));
        assertEquals(2, screen.recordAdapter.getCount());

        screen.leftRadioButton.performClick();
        assertSame(screen.loginLayout, screen.contentLayout.getChildAt(0));
        assertEquals(View.GONE, screen.menuButton.getVisibility());
    }
}
