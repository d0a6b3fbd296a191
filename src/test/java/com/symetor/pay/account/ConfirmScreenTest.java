/*
 * Tests the confirm step of account payment against PayServer. Each test reaches the confirm
 * screen through Host.confirmScreen with the PLAIN, CHECKED or CARD account, fills fields directly
 * or taps buttons by their visible text, and checks dialogs, started screens and the map handed to
 * the host. SMS codes and message indexes come from PayRequestManager's last result JSON, and the
 * server looks the code up by FlowNo. The resend countdown is driven by advancing Robolectric's
 * main looper clock, and the pay screen's reset is seen through the static
 * AccountPayInputActivity.mobileInput.
 */
package com.symetor.pay.account;

import static com.symetor.pay.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.symetor.pay.ServedTest;
import com.symetor.pay.ccbwebview.CCBWebviewActivity;
import com.symetor.pay.net.PayRequestManager;
import com.symetor.pay.res.UiStrings;

import org.json.JSONException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** Jobs 8 to 10, 12 and leaving the confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmScreenTest extends ServedTest {

    private static String smsCode() throws JSONException {
        // Asks the server for the SMS code it holds for the latest response's FlowNo; this must
        // run before any later request replaces that JSON.
        return server.smsCode(PayRequestManager.getResultJson().getString("FlowNo"));
    }

    /**
     * Returned as text; the resend test parses it so it can add to it.
     */
    private static String msgIndex() throws JSONException {
        return PayRequestManager.getResultJson().getString("msgIndex");
    }

    /** Types the SMS code, the account check's name and card code, and ticks the agreement. */
    private static void fillCheck(AccountPayConfirmActivity screen, String name, String cardCode) throws JSONException {
        // Writes the widgets the activity exposes directly, without the visible-field order that
        // Host.field depends on.
        screen.smsInput.setText(smsCode());
        screen.accountInput.setText(name);
        screen.codeInput.setText(cardCode);
        screen.agreeCheckBox.setChecked(true);
    }

    private static void waitSeconds(int seconds) {
        // idleFor advances Robolectric's clock and runs messages that fall due, so the countdown
        // moves without real waiting. One second after a resend the button reads 59, so the count
        // starts at 60 and 61 seconds always lets it end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps OK on the confirm screen and waits for the server's answer. */
    private static void confirm(Activity screen) {
        // answerTo waits for the server's answer; where a local check shows a dialog at once, as
        // in the empty-field cases, a plain click is used instead.
        answerTo(() -> click(screen, UiStrings.confirmText));
    }

    @Test
    public void showsTheOrderTheCardAndTheSmsHint() throws Exception {
        // The merchant name expected here is built from the order's MERCHANTID, and the card shown
        // is the account that was submitted.
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) confirmScreen(PLAIN, "13800000001");
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("商户名称：商户105000000000001"));
        assertTrue(shown, shown.contains("订单号：20261215000001"));
        assertTrue(shown, shown.contains("支付金额：0.01元"));
        assertTrue(shown, shown.contains("支付卡号：" + PLAIN));
        assertEquals("请输入序号为" + msgIndex() + "的短信验证码", screen.smsInput.getHint().toString());
        // For PLAIN the account-check name field stays hidden.
        assertFalse(screen.accountInput.isShown());
    }

    @Test
    public void resendCountsDownRaisesTheIndexAndPastItsCountAsksToExit() throws Exception {
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) confirmScreen(PLAIN, "13800000001");
        // Indexes are checked relative to the first one the server sent.
        int index = Integer.parseInt(msgIndex());
        assertTrue(screen.resendButton.getText().toString().endsWith("秒后重发"));
        // While counting down, the button shows the seconds left and cannot be clicked.
        assertFalse(screen.resendButton.isClickable());
        // Three resends are allowed; each raises the index by one and restarts the count at 60.
        // For example, a first index of 5 becomes 6, 7 and 8 in rounds 1 to 3.
        for (int i = 1; i <= 3; i++) {
            waitSeconds(61);
            assertEquals(UiStrings.resendButtonText, screen.resendButton.getText().toString());
            screen.resendButton.performClick();
            assertTrue(screen.smsInput.getHint().toString().endsWith((index + i) + "的短信验证码"));
            waitSeconds(1);
            assertEquals("59秒后重发", screen.resendButton.getText().toString());
        }
        // A fourth tap after the count ends is over the limit and shows resendLimitMessage instead
        // of resending.
        waitSeconds(61);
        screen.resendButton.performClick();
        assertEquals(UiStrings.resendLimitMessage, message());
        // The pay screen's mobile field is given a value first, to show that the positive button
        // clears it as well as finishing this screen.
        AccountPayInputActivity.mobileInput.setText("13800000001");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals("", AccountPayInputActivity.mobileInput.getText().toString());
    }

    @Test
    public void exitDialogCancelClosesTheSdkScreens() {
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) confirmScreen(PLAIN, "13800000001");
        // With no resends left, the first tap after the countdown opens the exit dialog straight
        // away.
        screen.resentCountValue = 0;
        waitSeconds(61);
        screen.resendButton.performClick();
        // The negative button finishes both SDK screens: this confirm screen and the pay screen
        // kept in lastPayScreen.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
        assertTrue(lastPayScreen.isFinishing());
    }

    @Test
    public void resendIndexWrapsFrom99To1() {
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) confirmScreen(PLAIN, "13800000001");
        // At 99 the next resend wraps to 1, not 100, and the hint pads it to two digits as 01.
        screen.msgIndexValue = 99;
        waitSeconds(61);
        screen.resendButton.performClick();
        assertEquals(1, screen.msgIndexValue);
        assertEquals("请输入序号为01的短信验证码", screen.smsInput.getHint().toString());
    }

    @Test
    public void smsCodeAloneOpensTheResultScreen() throws Exception {
        Activity screen = confirmScreen(PLAIN, "13800000001");
        // With the SMS field empty, the check is local, so a plain click shows smsCodeEmptyMessage
        // without a request.
        click(screen, UiStrings.confirmText);
        assertEquals(UiStrings.smsCodeEmptyMessage, message());
        ((AccountPayConfirmActivity) screen).smsInput.setText(smsCode());
        confirm(screen);
        // PLAIN needs nothing but the SMS code to reach the result screen.
        assertTrue(next() instanceof AccountPayResultActivity);
    }

    @Test
    public void wrongSmsCodeGivesTheRetryDialog() throws Exception {
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) confirmScreen(PLAIN, "13800000001");
        // Chooses a code that cannot equal the real one: 000000, unless that is the real code, in
        // which case 111111.
        screen.smsInput.setText(smsCode().equals("000000") ? "111111" : "000000");
        confirm(screen);
        assertEquals("短信验证码错误，请重新输入", message());
        // A wrong code starts no screen; the server's message is shown so the person can try
        // again.
        assertNull(next());
    }

    @Test
    public void accountCheckSendsNameAndCardCode() throws Exception {
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) confirmScreen(CHECKED, "13800000002");
        // CHECKED shows the name and card-code fields but no PIN field.
        assertTrue(screen.accountInput.isShown());
        assertFalse(screen.pinInput.isShown());
        screen.smsInput.setText(smsCode());
        screen.codeInput.setText("135790");
        // Local checks run in order: the missing name first, giving inputIncompleteMessage, then
        // the unticked agreement, each before any request is sent.
        click(screen, UiStrings.confirmText);
        assertEquals(UiStrings.inputIncompleteMessage, message());
        screen.accountInput.setText("李四");
        click(screen, UiStrings.confirmText);
        assertEquals(UiStrings.agreementUncheckedMessage, message());
        screen.agreeCheckBox.setChecked(true);
        confirm(screen);
        assertTrue(next() instanceof AccountPayResultActivity);
    }

    @Test
    public void refusedAccountCheckClosesTheConfirmScreenAndReloadsThePayScreen() throws Exception {
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) confirmScreen(CHECKED, "13800000002");
        // The server refuses this name for CHECKED, while the other tests use a name it accepts.
        fillCheck(screen, "张三", "135790");
        AccountPayInputActivity.mobileInput.setText("13800000002");
        confirm(screen);
        // The dialog shows the server's error code and its text on two lines.
        assertEquals("E202\n账户验证未通过", message());
        press(AlertDialog.BUTTON_POSITIVE);
        // The confirm screen finishes through looper work after OK is pressed, so until waits for
        // it; after that the pay screen's static mobile field is empty.
        until(screen::isFinishing);
        assertEquals("", AccountPayInputActivity.mobileInput.getText().toString());
    }

    @Test
    public void cardAccountAlsoNeedsPinOfThreeAndAmountOfFour() throws Exception {
        // CARD adds PIN and amount, refused locally in the order empty PIN, empty amount, then
        // lengths: a 3-digit PIN with amount 122 fails, and with 1228 it passes.
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) confirmScreen(CARD, "13800000003");
        fillCheck(screen, "王五", "246810");
        click(screen, UiStrings.confirmText);
        assertEquals(UiStrings.pinEmptyMessage, message());
        screen.pinInput.setText("321");
        click(screen, UiStrings.confirmText);
        assertEquals(UiStrings.amountEmptyMessage, message());
        screen.amountInput.setText("122");
        click(screen, UiStrings.confirmText);
        assertEquals(UiStrings.pinAmountLengthMessage, message());
        screen.amountInput.setText("1228");
        confirm(screen);
        assertTrue(next() instanceof AccountPayResultActivity);
    }

    @Test
    public void noCardPasswordLinkOpensTheWebViewAtTheServersPage() {
        Activity screen = confirmScreen(CHECKED, "13800000002");
        // The expected url extra follows ServerConfig's default address, so it changes if the
        // server system property is set.
        click(screen, UiStrings.noCardPwdText);
        Activity web = next();
        assertTrue(web instanceof CCBWebviewActivity);
        assertEquals("http://localhost:18089/paysdk/nocard.html", web.getIntent().getStringExtra("url"));
        // The web screen shows webPageTitle, so its title comes from the SDK and not from the
        // page.
        assertNotNull(withText(web, UiStrings.webPageTitle));
    }

    @Test
    public void resultScreenHandsTheResultToTheHostAndCloses() throws Exception {
        // Built step by step instead of through confirmScreen to keep hold of pay, so the test can
        // check at the end that it finishes.
        Activity pay = payScreen();
        answerTo(() -> submit(pay, CHECKED, pictureCode(), "13800000002"));
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) next();
        fillCheck(screen, "李四", "135790");
        confirm(screen);
        Activity resultScreen = next();
        String shown = texts(resultScreen.getWindow().getDecorView());
        // The result screen shows the flow number with a J prefix, then the branch, order, amount
        // and account lines in this fixed order, joined by the separator that texts adds.
        assertTrue(shown, shown.contains("流水号：J" + PayRequestManager.getResultJson().getString("FlowNo")));
        assertTrue(shown, shown.contains("分行号：110000000 | 订单号：20261215000001 | 支付金额：0.01元 | 账号：" + CHECKED));
        // Back is consumed, returning true, but does not close the result screen; only the return
        // button hands the result over.
        assertTrue(resultScreen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(resultScreen.isFinishing());
        click(resultScreen, UiStrings.returnButtonText);
        // Read right after the click, which idles the looper. The map carries ORDERID, the mobile
        // number as DN, and for CHECKED also the name and the account.
        Map got = result;
        assertEquals("20261215000001", got.get("ORDERID"));
        assertEquals("13800000002", got.get("DN"));
        assertEquals("李四", got.get("USERNAME"));
        assertEquals(CHECKED, got.get("USERACCNO"));
        assertNotNull(got.get("ACCDATE"));
        // All three SDK screens finish once the host has the result.
        assertTrue(resultScreen.isFinishing() && screen.isFinishing() && pay.isFinishing());
    }

    @Test
    public void resultWithoutTheFlagLeavesNameAndAccountOut() throws Exception {
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) confirmScreen(PLAIN, "13800000001");
        screen.smsInput.setText(smsCode());
        confirm(screen);
        click(next(), UiStrings.returnButtonText);
        // For PLAIN the map has SUCCESS set to Y, and the name and account keys are absent, not
        // empty.
        assertEquals("Y", result.get("SUCCESS"));
        assertFalse(result.containsKey("USERNAME"));
        assertFalse(result.containsKey("USERACCNO"));
    }

    @Test
    public void cancelClosesTheSdkScreensAndBackReloadsThePayScreen() {
        AccountPayConfirmActivity screen = (AccountPayConfirmActivity) confirmScreen(PLAIN, "13800000001");
        AccountPayInputActivity.mobileInput.setText("13800000001");
        // Back on the confirm screen is consumed, finishes the screen and clears the pay screen's
        // mobile field, so that screen starts over.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
        assertEquals("", AccountPayInputActivity.mobileInput.getText().toString());

        // A second run checks cancel, which, unlike back, also finishes the pay screen.
        Activity pay = payScreen();
        answerTo(() -> submit(pay, PLAIN, pictureCode(), "13800000001"));
        Activity second = next();
        click(second, UiStrings.cancelText);
        assertTrue(second.isFinishing());
        assertTrue(pay.isFinishing());
    }

}
