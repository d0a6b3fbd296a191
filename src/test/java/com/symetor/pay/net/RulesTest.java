/*
 * Tests what the screens depend on, without a server: DES encryption, AccountDao, how
 * PayRequestManager handles a step one or step two answer, and the image assets. Before each test,
 * a pay screen is opened and PayRequestManager's static context, dbHelper and encryptor are set.
 * Answers are then fed straight to its handler with step set, and the activity started is read
 * from Robolectric's queue.
 */
package com.symetor.pay.net;

import static com.symetor.pay.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Message;

import com.symetor.pay.account.AccountPayConfirmActivity;
import com.symetor.pay.account.AccountPayInputActivity;
import com.symetor.pay.account.AccountPayResultActivity;
import com.symetor.pay.accountdb.AccountDao;
import com.symetor.pay.crypto.DesEncryptTool;
import com.symetor.pay.model.Account;
import com.symetor.pay.ui.AssetDrawables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the jobs rest on: encryption, the saved accounts, the server's answers, the art. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The pay screen opened before each test, whose fields the handler reads or clears.
     */
    AccountPayInputActivity screen;

    @Before
    public void openPayScreen() {
        screen = Robolectric.buildActivity(AccountPayInputActivity.class).setup().get();
        // These statics are set directly because the handler uses them and these tests send no
        // request.
        PayRequestManager.context = screen;
        PayRequestManager.dbHelper = new AccountDao(screen);
        PayRequestManager.encryptor = new DesEncryptTool();
    }

    /** The server's answer reaches the handler as PostRequestTask sends it. */
    private void answer(int step, String body) {
        // step decides how the body is read: 1 for the first answer, 2 for the second.
        PayRequestManager.step = step;
        // dispatchMessage runs the handler at once on this thread, so results can be asserted
        // straight after.
        PayRequestManager.handler.dispatchMessage(Message.obtain(PayRequestManager.handler, 0, body));
    }

    private static String started() {
        // Takes the next started activity off the queue, so each call sees a new start or null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void desRoundTripsAndANewInstanceGivesTheSameCipherText() throws Exception {
        DesEncryptTool des = new DesEncryptTool();
        String cipher = des.encrypt(PLAIN);
        assertNotEquals(PLAIN, cipher);
        // The cipher text is lowercase hex.
        assertTrue(cipher.matches("[0-9a-f]+"));
        assertEquals(PLAIN, des.decrypt(cipher));
        // Encryption is the same across instances, which lets lookups pass encrypt(value) and
        // match the stored rows.
        assertEquals(cipher, new DesEncryptTool().encrypt(PLAIN));
    }

    @Test
    public void accountDaoFindsCountsListsNewestFirstAndDeletesOneRow() throws Exception {
        AccountDao dao = new AccountDao(screen);
        // Rows are stored in encrypted form, since the lookups below search by encrypt(...).
        dao.insert(new Account(null, "a1", "m1"));
        dao.insert(new Account(null, "a2", "m2"));
        DesEncryptTool des = new DesEncryptTool();
        Account first = dao.findByAccount(des.encrypt("a1"));
        assertEquals("a1", dao.findByAcc(des.encrypt("m1")).getAccountDecoded());
        assertEquals(1, dao.countByAccount(des.encrypt("a2")));
        assertEquals(2, dao.count2());
        List<Account> all = dao.findAll();
        // findAll lists newest first, so m2, inserted last, comes first.
        assertEquals("m2", all.get(0).getAccDecoded());
        dao.delete(first.getId());
        assertNull(dao.findByAccount(des.encrypt("a1")));
        assertEquals(1, dao.count2());
        // A value matching no row gives null.
        assertNull(dao.findByAcc("nothing"));
    }

    @Test
    public void htmlErrorFormWithAnAnchorRetriesOnThePayScreen() {
        field(screen, 2).setText("13800000001");
        // The paragraph texts are joined with a newline for the dialog. The trailing anchor tag
        // makes OK retry on the pay screen, which clears the mobile field.
        answer(1, "<html><body><p>E8</p><p>请重试</p><anchor></anchor></body></html>");
        assertEquals("E8\n请重试", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", field(screen, 2).getText().toString());
    }

    @Test
    public void theAnswerIsFoundInItsTextAndTheFlagsSixthCharacterReturnsTheUser() throws Exception {
        // The JSON is found inside surrounding text. The flag's sixth character is 1, so flagOn is
        // set and the confirm screen starts.
        answer(1, "answer: {\"RESULTCODE\":\"0\",\"flag\":\"000001\"} end");
        assertEquals(AccountPayConfirmActivity.class.getName(), started());
        assertTrue(PayRequestManager.flagOn);
        // A five-character flag has no sixth character, and flagOn stays true here.
        answer(1, "{\"RESULTCODE\":\"0\",\"flag\":\"00000\"}");
        assertTrue(PayRequestManager.flagOn);
        // A sixth character of 0 clears flagOn.
        answer(1, "{\"RESULTCODE\":\"0\",\"flag\":\"000010\"}");
        assertFalse(PayRequestManager.flagOn);

        // A step 2 answer is kept for getSecondJson, and the result screen starts.
        answer(2, "{\"RESULTCODE\":\"0\",\"BJOURNAL\":\"J1\"}");
        assertEquals("J1", PayRequestManager.getSecondJson().getString("BJOURNAL"));
        assertEquals(AccountPayResultActivity.class.getName(), started());
    }

    @Test
    public void aRememberedAccountIsMaskedFromEightCharacters() throws Exception {
        // saveAccount and accountToSave are static, so the finally block resets saveAccount to
        // keep it from reaching other tests.
        AccountPayInputActivity.saveAccount = true;
        try {
            for (String account : new String[] {"12345678", "1234567"}) {
                AccountPayInputActivity.accountToSave = account;
                answer(1, "{\"RESULTCODE\":\"0\",\"flag\":\"0\"}");
            }
        } finally {
            AccountPayInputActivity.saveAccount = false;
        }
        List<Account> all = new AccountDao(screen).findAll();
        assertEquals(2, all.size());
        // Newest first: the seven-character account, too short to mask, is stored as it is, while
        // 12345678 keeps its first and last four characters around three asterisks.
        assertEquals("1234567", all.get(0).getAccDecoded());
        assertEquals("1234***5678", all.get(1).getAccDecoded());
    }

    @Test
    public void everyShippedImageLoadsAndNinePatchesKeepTheirChunk() throws Exception {
        String[] names = screen.getAssets().list("image");
        // All 32 files in the image asset folder must load.
        assertEquals(32, names.length);
        for (String name : names) {
            Drawable d = name.endsWith(".9.png")
                    ? AssetDrawables.loadNinePatchDrawable(screen, "image/" + name)
                    : AssetDrawables.loadDrawable(screen, "image/" + name);
            assertNotNull(name, d);
            assertTrue(name, d.getIntrinsicWidth() > 0);
            if (name.endsWith(".9.png")) {
                assertTrue(name, d instanceof NinePatchDrawable);
                // The raw file is decoded as well, to check that the shipped asset carries its
                // nine-patch chunk and not only that the drawable type is right.
                assertNotNull(name, BitmapFactory.decodeStream(screen.getAssets().open("image/" + name)).getNinePatchChunk());
            }
        }
    }
}
