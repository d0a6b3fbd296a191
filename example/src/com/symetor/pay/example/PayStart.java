/*
 * Runs one Robolectric test as a plain program: main hands the class to JUnitCore with a text
 * listener and exits with 0 or 1 by the outcome. The test starts PayServer, builds HostActivity so
 * that it calls PayMain.pay, then builds whatever activity that call asked the system to start,
 * passing it the same Intent. It pumps the main looper until an ImageView with a drawable appears
 * or 20 seconds pass. It then prints every nonempty text and the picture's size, and stops the
 * server.
 */
package com.symetor.pay.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.pay.net.HttpUtil;
import com.symetor.pay.stub.PayServer;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stand-in payment server and the host app on Robolectric (the system's part: it launches
 * the activity that PayMain.pay starts), then prints what the pay screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PayStart {

    public static void main(String[] args) throws Exception {
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        // wasSuccessful is false if the test failed or threw, so the process status reflects the
        // test.
        boolean ok = junit.run(PayStart.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        PayServer server = new PayServer().start();
        Activity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Robolectric records started activities instead of launching them, so the Intent that
        // PayMain.pay started is taken from the application's shadow and built here by hand.
        Intent intent = shadowOf(host.getApplication()).getNextStartedActivity();
        Activity pay = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ImageView picture = null;
        // Polls every 50 ms for up to 20 seconds, because the picture is loaded on another thread
        // and handed over through a main-looper handler, which only runs when idle() is called
        // here.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            picture = findPicture(pay.getWindow().getDecorView());
            if (picture != null) {
                break;
            }
        }
        System.out.println("[pay screen] " + texts(pay.getWindow().getDecorView(), new StringBuilder()));
        // If no picture was found, only false is printed; the size and code part is added only for
        // a non-null picture, and findPicture never returns one without a drawable. The code is
        // looked up on the server by the seed that HttpUtil.getLastSeed reports.
        System.out.println("[pay screen] picture code arrived: " + (picture != null && picture.getDrawable() != null)
                + (picture != null ? " (" + picture.getDrawable().getIntrinsicWidth() + "x"
                + picture.getDrawable().getIntrinsicHeight() + " px, the code is "
                + server.pictureCode(HttpUtil.getLastSeed()) + ")" : ""));
        server.stop();
    }

    /**
     * Depth-first search that returns the first ImageView that already has a drawable and is
     * itself VISIBLE; visibility of parents is not checked.
     */
    private static ImageView findPicture(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && v.getVisibility() == View.VISIBLE) {
            return (ImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView found = findPicture(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Appends the text of every nonempty TextView in depth-first order, with " | " between items
     * and none in front of the first. Buttons and edit fields count too, since they extend
     * TextView, and hidden views are included.
     */
    private static StringBuilder texts(View v, StringBuilder sb) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(sb.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
        return sb;
    }
}
