/*
 * Exercises the pay input activity against the served test setup. Each test opens the activity for
 * an order, fills and submits the account, picture code and mobile fields, then checks the dialog,
 * stored rows or next activity that follows. Submissions that reach the server are wrapped in
 * answerTo, and those the screen rejects on its own are not. Several tests read
 * AccountPayInputActivity's static members (accountInput, mobileInput, getOrderData), so that
 * state belongs to the class, not to one screen.
 */
package com.symetor.pay.account;

import static com.symetor.pay.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.symetor.pay.ServedTest;
import com.symetor.pay.accountdb.AccountDao;
import com.symetor.pay.crypto.DesEncryptTool;
import com.symetor.pay.model.Account;
import com.symetor.pay.res.UiStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 1 to 5 and leaving the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class PayScreenTest extends ServedTest {

    @Test
    public void payOpensThePayScreenWithItsOrder() {
        // The order's number and amount appear among the screen's texts.
        Activity screen = pay(order());
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("订单号：20261215000001"));
        assertTrue(shown, shown.contains("金额：0.01元"));
        // Without a CCBBANKPAY entry in the order, no menu button is shown.
        assertNull(withText(screen, UiStrings.menuButtonText));
    }

    @Test
    public void menuKeyButtonBroadcastsAndCloses() {
        Map<String, String> order = order();
        // Adding the CCBBANKPAY entry makes the menu button appear. Pressing it sends the
        // broadcast checked below and finishes the screen.
        order.put("CCBBANKPAY", "CCBBANKPAY");
        Activity screen = pay(order);
        click(screen, UiStrings.menuButtonText);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is the one the button made.
        assertEquals("com.chinamworld.account_pay", sent.get(sent.size() - 1).getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyOrderOpensNothing() {
        // An empty order map gives no screen at all.
        assertNull(pay(new HashMap<>()));
    }

    @Test
    public void pictureCodeLoadsOnOpenAndTheRefreshLinkLoadsANewOne() {
        AccountPayInputActivity screen = payScreen();
        Drawable first = screen.verifyIcon.getDrawable();
        assertNotNull(first);
        assertEquals(View.VISIBLE, screen.verifyIcon.getVisibility());
        click(screen, UiStrings.refreshCaptchaText);
        // While a new picture loads, submitting is blocked and the loading bar shows. The test
        // then waits until canSubmit returns.
        assertFalse(screen.canSubmit);
        assertEquals(View.VISIBLE, screen.loadingBar.getVisibility());
        until(() -> screen.canSubmit);
        // The refresh gives a new drawable object, not the first one updated in place.
        assertNotSame(first, screen.verifyIcon.getDrawable());
        assertNotNull(screen.verifyIcon.getDrawable());
    }

    @Test
    public void goodStepOneOpensTheConfirmScreen() {
        Activity confirm = confirmScreen(PLAIN, "13800000001");
        assertTrue(confirm instanceof AccountPayConfirmActivity);
        // getOrderData()[0] holds the account that step one sent.
        assertEquals(PLAIN, AccountPayInputActivity.getOrderData()[0]);
    }

    @Test
    public void emptyFieldOrShortCodeGivesItsDialogAndSendsNothing() {
        AccountPayInputActivity screen = payScreen();
        submit(screen, PLAIN, pictureCode(), "");
        assertEquals(UiStrings.inputIncompleteMessage, message());
        // A three-character picture code is refused on the screen before any request is made.
        submit(screen, PLAIN, "123", "13800000001");
        assertEquals(UiStrings.CODE_TOO_SHORT, message());
        AlertDialog shown = dialog();
        // Pending work is allowed to run, and the same dialog is still showing, so no reply
        // replaced it. A null next() confirms that no screen opened.
        until(() -> true);
        assertSame(shown, dialog());
        assertNull(next());
    }

    @Test
    public void wrongPictureCodeGivesRetryDialogWhoseOkClearsTheMobileAndReloads() {
        AccountPayInputActivity screen = payScreen();
        // Picks a code that surely differs from the server's: if the real code is 0000, 1111 is
        // used instead.
        String wrong = pictureCode().equals("0000") ? "1111" : "0000";
        answerTo(() -> submit(screen, PLAIN, wrong, "13800000001"));
        // A RESULTCODE 1 reply shows its MESSAGE alone. OK clears the mobile field and fetches a
        // new picture, so canSubmit drops and then comes back.
        assertEquals("验证码错误，请重新输入", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", AccountPayInputActivity.mobileInput.getText().toString());
        assertFalse(screen.canSubmit);
        until(() -> screen.canSubmit);
    }

    @Test
    public void refusalGivesTheCloseDialogWhichClosesThePayScreen() {
        AccountPayInputActivity screen = payScreen();
        answerTo(() -> submit(screen, PLAIN, pictureCode(), "13900000000"));
        // This mobile number matches no saved account, so the server refuses with RESULTCODE 2.
        // The dialog joins ERRORCODE and MESSAGE with a newline, and OK closes the screen.
        assertEquals("E101\n账号或手机号不正确", message());
        press(AlertDialog.BUTTON_POSITIVE);
        until(screen::isFinishing);
    }

    @Test
    public void htmlErrorFormGivesItsDialogWhichCancelsThePayment() {
        Map<String, String> order = order();
        // Without MERCHANTID, the server's step one answers with its HTML error page ending in a
        // close tag instead of JSON.
        order.remove("MERCHANTID");
        AccountPayInputActivity screen = (AccountPayInputActivity) pay(order);
        // Waits for the picture code to load first, because submitting depends on canSubmit.
        until(() -> screen.canSubmit);
        answerTo(() -> submit(screen, PLAIN, pictureCode(), "13800000001"));
        assertEquals("E003\n商户号不能为空", message());
        press(AlertDialog.BUTTON_POSITIVE);
        until(screen::isFinishing);
    }

    @Test
    public void noServerGivesTheNetworkError() throws Exception {
        AccountPayInputActivity screen = payScreen();
        // The finally block restarts the server, so later tests in the class find it running.
        server.stop();
        try {
            // Any code works here, since no reply comes.
            answerTo(() -> submit(screen, PLAIN, "1234", "13800000001"));
            assertEquals(UiStrings.NETWORK_ERROR, message());
        } finally {
            startServer();
        }
    }

    @Test
    public void rememberedAccountIsSavedEncryptedWithItsMaskOnce() throws Exception {
        AccountPayInputActivity screen = payScreen();
        screen.saveToggle.performClick();
        // Two payments with remembering on must still leave a single stored row for the account.
        for (int i = 0; i < 2; i++) {
            answerTo(() -> submit(screen, PLAIN, pictureCode(), "13800000001"));
            assertNotNull(next());
        }
        AccountDao dao = new AccountDao(screen);
        List<Account> rows = dao.findAll();
        assertEquals(1, rows.size());
        // The account column holds the DES cipher of PLAIN, and the Account getters decode both
        // columns back.
        assertEquals(1, dao.countByAccount(new DesEncryptTool().encrypt(PLAIN)));
        assertEquals(PLAIN, rows.get(0).getAccountDecoded());
        assertEquals("6217***4567", rows.get(0).getAccDecoded());
        // Turns remembering off again before the test ends.
        screen.saveToggle.performClick();
    }

    /**
     * Stores PLAIN with its mask, so masked text on the pay screen has a saved account to match.
     */
    private static AccountPayInputActivity withSavedAccount() {
        AccountPayInputActivity screen = payScreen();
        Account saved = new Account();
        saved.setAccount(PLAIN);
        saved.setAcc("6217***4567");
        new AccountDao(screen).insert(saved);
        return screen;
    }

    @Test
    public void historyIconShowsTheMaskedAccountsAndTappingOneFillsThePayScreen() {
        AccountPayInputActivity screen = withSavedAccount();
        // The history screen is opened from the first clickable ImageView among the pay screen's
        // views.
        find(screen.getWindow().getDecorView(), v -> v instanceof ImageView && v.hasOnClickListeners()).performClick();
        AccountPayHistoryActivity history = (AccountPayHistoryActivity) next();
        assertEquals("6217***4567", ((Map) history.accountListView.getAdapter().getItem(0)).get("account"));
        // Tapping the first item puts its mask into the static account field and closes the
        // history screen.
        history.accountListView.performItemClick(null, 0, 0);
        assertEquals("6217***4567", AccountPayInputActivity.accountInput.getText().toString());
        assertTrue(history.isFinishing());
    }

    @Test
    public void submittingTheMaskedTextSendsTheFullAccount() {
        AccountPayInputActivity screen = withSavedAccount();
        answerTo(() -> submit(screen, "6217***4567", pictureCode(), "13800000001"));
        // The masked text is replaced by the saved full account before it is sent.
        assertEquals(PLAIN, AccountPayInputActivity.getOrderData()[0]);
        assertTrue(next() instanceof AccountPayConfirmActivity);
    }

    @Test
    public void aMaskedTextWithNoSavedAccountAsksForTheAccountAndSendsNothing() {
        AccountPayInputActivity screen = withSavedAccount();
        // No saved account has this mask, so the screen itself shows invalidAccountsTip and sends
        // nothing, which is why no answerTo is needed.
        submit(screen, "6217***9999", pictureCode(), "13800000001");
        assertEquals(UiStrings.invalidAccountsTip, message());
        assertNull(next());
    }

    @Test
    public void focusingOrTappingAMaskedFieldClearsIt() {
        AccountPayInputActivity screen = payScreen();
        EditText account = AccountPayInputActivity.accountInput;
        AccountPayInputActivity.setAccountText("6217***4567");
        // Focus moves to another field first, so the account field gains focus anew.
        field(screen, 1).requestFocus();
        account.requestFocus();
        assertEquals("", account.getText().toString());
        AccountPayInputActivity.setAccountText("6217***4567");
        account.performClick();
        assertEquals("", account.getText().toString());
        // Text without a mask survives a tap.
        AccountPayInputActivity.setAccountText(PLAIN);
        account.performClick();
        assertEquals(PLAIN, account.getText().toString());
    }

    @Test
    public void cancelClosesThePayScreen() {
        Activity screen = pay(order());
        click(screen, UiStrings.cancelText);
        assertTrue(screen.isFinishing());
    }
}
