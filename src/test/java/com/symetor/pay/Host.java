/*
 * Drives the SDK from tests as both the merchant app and the person using it, against the
 * PayServer held in server. pay calls PayMain.pay from a bare activity and collects the callback's
 * map in result; next builds whatever activity the SDK asked to start; until pumps the main looper
 * so that background request results land. answerTo, submit and confirmScreen chain these into the
 * first payment step. find, field, withText, click and texts walk the view tree, while dialog,
 * message and press read or tap Robolectric's latest alert dialog. All state is static and shared
 * by the tests of a class.
 */
package com.symetor.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.symetor.pay.account.AccountPayInputActivity;
import com.symetor.pay.net.HttpUtil;
import com.symetor.pay.stub.PayServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test helper: the host app's and the person's side of the SDK, against the stand-in server. */
public final class Host {

    /**
     * The tests show how the server treats each account: PLAIN needs only the SMS code, CHECKED
     * also needs a name and a card code, and CARD further needs a PIN and an amount.
     */
    public static final String PLAIN = "6217000010001234567";
    public static final String CHECKED = "6217000010002345678";
    public static final String CARD = "6217000010003456789";

    /**
     * Set by startServer; ServedTest starts one server per test class and stops it afterwards.
     */
    public static PayServer server;
    /**
     * Map that the SDK passed to the host callback; pay resets it to null, so an old result is
     * never mistaken for a new one.
     */
    public static Map result;
    /**
     * Last screen returned by payScreen; tests check that it finishes when the SDK closes its
     * screens.
     */
    public static AccountPayInputActivity lastPayScreen;

    public static void startServer() throws Exception {
        server = new PayServer().start();
    }

    /**
     * Returns a fresh mutable map on every call, so a test may change its copy freely; the fields
     * match the example host except that REMARK1 and REMARK2 are r1 and r2.
     */
    public static Map<String, String> order() {
        Map<String, String> order = new HashMap<>();
        order.put("MERCHANTID", "105000000000001");
        order.put("POSID", "100000001");
        order.put("BRANCHID", "110000000");
        order.put("ORDERID", "20261215000001");
        order.put("PAYMENT", "0.01");
        order.put("CURCODE", "01");
        order.put("REMARK1", "r1");
        order.put("REMARK2", "r2");
        order.put("MAGIC", "");
        order.put("WAPVER", "2.0");
        return order;
    }

    /** The host calls PayMain.pay; the system starts the screen it asks for (null if none). */
    public static Activity pay(Map order) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        result = null;
        // The lambda writes the static result, so the map passed to exit is visible to the test
        // once the SDK calls back.
        PayMain.pay(host, order, param -> result = param);
        // Returns null if pay started no activity.
        return next();
    }

    /** Opens the pay screen and waits for its picture code. */
    public static AccountPayInputActivity payScreen() {
        AccountPayInputActivity screen = (AccountPayInputActivity) pay(order());
        // Per this method's own doc, canSubmit is the sign that the picture code has arrived; it
        // is set through main-looper work, so until must pump the looper, and the test fails after
        // 15 seconds.
        until(() -> screen.canSubmit);
        return lastPayScreen = screen;
    }

    /** Builds the activity that the SDK started last, as the system would; null if none. */
    public static Activity next() {
        // Each call consumes one recorded Intent, so two calls after a single start return the
        // activity and then null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // The Intent is passed to the built activity so its extras reach getIntent;
            // ConfirmScreenTest reads the url extra that way.
            return Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, where request threads report, until the condition holds. */
    public static void until(BooleanSupplier condition) {
        // Checks the condition after each idle and sleeps 20 ms between rounds, because request
        // threads run in real time; after 15 seconds the test fails instead of hanging.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Taps, then waits for the request it sends to end in a new screen or a new message dialog. */
    public static void answerTo(Runnable tap) {
        // Remembers the dialog present before the tap, so an older message dialog cannot end the
        // wait.
        AlertDialog before = dialog();
        tap.run();
        // The wait ends when an activity start is pending (peek does not consume it, leaving it
        // for next) or a newer dialog shows a nonempty message; && binds tighter than ||, and a
        // dialog with an empty message does not count.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || dialog() != before && dialog().isShowing() && shadowOf(dialog()).getMessage().length() > 0);
    }

    /** The picture code the server made for the pay screen's last load. */
    public static String pictureCode() {
        // Must be called after the picture load whose seed HttpUtil recorded last; a later load
        // changes the seed and so the code.
        return server.pictureCode(HttpUtil.getLastSeed());
    }

    /** Fills the pay screen's account, picture code and mobile, and taps confirm. */
    public static void submit(Activity screen, String account, String code, String mobile) {
        // Fields are counted among visible EditTexts only, so indexes 0, 1 and 2 mean account,
        // code and mobile only while the pay screen shows exactly these in that order.
        type(field(screen, 0), account);
        type(field(screen, 1), code);
        type(field(screen, 2), mobile);
        click(screen, "确定");
    }

    /** Step 1 with a good account: returns the confirm screen. */
    public static Activity confirmScreen(String account, String mobile) {
        AccountPayInputActivity screen = payScreen();
        // pictureCode is evaluated inside the tap, after payScreen has already waited for the
        // picture.
        answerTo(() -> submit(screen, account, pictureCode(), mobile));
        Activity confirm = next();
        assertNotNull(confirm);
        return confirm;
    }

    public static void type(EditText field, String text) {
        field.setText(text);
    }

    /** The n-th visible EditText of a screen, in layout order. */
    public static EditText field(Activity screen, int n) {
        // A one-element array lets the lambda count down. The counter drops only for visible
        // EditTexts, because && short-circuits, so n = 2 skips two matches and accepts the third.
        int[] left = {n};
        return (EditText) find(screen.getWindow().getDecorView(), v -> v instanceof EditText && v.isShown() && left[0]-- == 0);
    }

    public static View withText(Activity screen, String text) {
        // Compares the whole text exactly, so a label such as "账号：" is not found by its word
        // without the colon.
        return find(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.equals(((TextView) v).getText().toString()));
    }

    public static void click(Activity screen, String text) {
        View v = withText(screen, text);
        assertNotNull(text, v);
        v.performClick();
        // Idles the main looper so that work posted by the click runs before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text on the screen, joined by " | ". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Uses find as a walker: the match always returns false, so every view is visited, and
        // each shown TextView's text is appended followed by " | ", which leaves a trailing
        // separator.
        find(v, x -> {
            if (x instanceof TextView && x.isShown()) {
                sb.append(((TextView) x).getText()).append(" | ");
            }
            return false;
        });
        return sb.toString();
    }

    /**
     * Predicate for find; the first view it accepts ends the search.
     */
    public interface Match {
        boolean test(View v);
    }

    /**
     * Depth-first, parent before children, and returns the first accepted view or null. Hidden
     * views are still visited, so callers test isShown themselves.
     */
    public static View find(View v, Match match) {
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static AlertDialog dialog() {
        // message and press both act on this latest recorded alert dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Taps a button of the latest dialog. */
    public static void press(int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE; the looper is idled
        // so that the click's effects, such as a finishing screen, apply before the next check.
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
