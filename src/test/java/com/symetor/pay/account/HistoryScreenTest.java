/*
 * Drives the history activity under Robolectric with the served test setup. Accounts are stored
 * through AccountDao, the history screen is opened by clicking the pay screen's clickable image,
 * and the assertions read the history screen's adapter, rows and layouts. The first test checks
 * the right tab's select-all and per-row selection, and that confirming the menu dialog deletes
 * only the selected rows. The second checks that a row whose account cannot be decoded is removed
 * when the screen loads, and that rows saved later are listed after loadAccounts.
 */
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
import com.symetor.pay.accountdb.AccountDbHelper;
import com.symetor.pay.model.Account;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the pay history tab. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest extends ServedTest {

    /**
     * Runs the main looper's pending work first so the adapter reflects any posted change. It then
     * builds a new row view, because no convert view is passed, so each call gives a fresh view
     * bound to the adapter's current state.
     */
    private static HistoryItemView row(AccountPayHistoryActivity screen, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return (HistoryItemView) screen.recordAdapter.getView(i, null, null);
    }

    @Test
    public void historyTabSelectsRowsAllOrSomeAndClearsTheSelectedAfterConfirming() {
        AccountPayInputActivity pay = payScreen();
        AccountDao dao = new AccountDao(pay);
        // The insert order matters: rows are listed newest first, so CARD, inserted last, becomes
        // row 0.
        for (String acc : new String[] {PLAIN, CHECKED, CARD}) {
            dao.insert(saved(acc));
        }
        find(pay.getWindow().getDecorView(), v -> v instanceof ImageView && v.hasOnClickListeners()).performClick();
        AccountPayHistoryActivity screen = (AccountPayHistoryActivity) next();
        screen.rightRadioButton.performClick();
        assertSame(screen.changeUserLayout, screen.contentLayout.getChildAt(0));
        assertEquals(View.VISIBLE, screen.menuButton.getVisibility());
        assertEquals(3, screen.recordAdapter.getCount());
        // Row 0 is CARD, shown by its mask of the first and last four characters.
        assertEquals("6217***6789", row(screen, 0).textView.getText().toString());
        assertEquals("6217***6789", row(screen, 0).textView.getText().toString());

        screen.selectAllCheckBox.performClick();
        assertEquals(3, screen.recordAdapter.selectedKeys.size());
        assertTrue(screen.menuButton.isEnabled());
        // Unticking row 0 leaves two selected and clears select-all. Tapping row 1's text toggles
        // its selection too, which leaves only row 2 (PLAIN, the oldest) for the confirm dialog to
        // delete.
        row(screen, 0).checkBox.performClick();
        assertFalse(screen.selectAllCheckBox.isChecked());
        row(screen, 1).textView.performClick();
        assertEquals(1, screen.recordAdapter.selectedKeys.size());
        assertTrue(row(screen, 2).checkBox.isChecked());

        screen.menuButton.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, dao.count2());
        // countByAccount compares against the stored form of the account, which the test takes
        // from getAccount of a new Account built on PLAIN rather than from the raw PLAIN.
        assertEquals(0, dao.countByAccount(new Account(null, PLAIN, null).getAccount()));
        assertEquals(2, screen.recordAdapter.getCount());

        screen.leftRadioButton.performClick();
        assertSame(screen.loginLayout, screen.contentLayout.getChildAt(0));
        assertEquals(View.GONE, screen.menuButton.getVisibility());
    }

    @Test
    public void anAccountThatFailsToDecodeIsDroppedAloneAndAccountsSavedLaterStay() {
        AccountPayInputActivity pay = payScreen();
        AccountDao dao = new AccountDao(pay);
        dao.insert(saved(PLAIN));
        // Raw SQL puts CHECKED into the account column unencoded, so this is the row that fails to
        // decode when the history screen loads.
        new AccountDbHelper(pay).getWritableDatabase().execSQL(
                "insert into accountinfo(account,acc) values(?,?)", new Object[] {CHECKED, "6217***5678"});
        find(pay.getWindow().getDecorView(), v -> v instanceof ImageView && v.hasOnClickListeners()).performClick();
        AccountPayHistoryActivity screen = (AccountPayHistoryActivity) next();
        // Opening the history screen has already deleted the undecodable row from the table, not
        // just hidden it from the list.
        assertEquals(1, dao.count2());
        assertEquals(1, screen.accountListView.getAdapter().getCount());
        assertEquals("6217***4567", ((Map) screen.accountListView.getAdapter().getItem(0)).get("account"));

        dao.insert(saved(CARD));
        // loadAccounts rereads the table, so a row saved while the screen is open shows up after
        // the call.
        screen.loadAccounts();
        assertEquals(2, dao.count2());
        assertEquals(2, screen.accountListView.getAdapter().getCount());

        // A second finish must not throw.
        screen.finish();
        screen.finish();
    }

    private static Account saved(String account) {
        Account a = new Account();
        a.setAccount(account);
        // Keeps the first and last four characters around three asterisks, so PLAIN gives
        // 6217***4567. The account needs at least four characters or substring throws.
        a.setAcc(account.substring(0, 4) + "***" + account.substring(account.length() - 4));
        return a;
    }
}
