/*
 * Opens CCBWebviewActivity through CCBWebviewLauncher from a bare Robolectric activity, with no
 * served setup. Robolectric's ShadowWebView stands in for the page engine: the test feeds it page
 * start, page finish and history entries by hand, and reads its invocation counters after each
 * button press.
 */
package com.symetor.pay.ccbwebview;

import static com.symetor.pay.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.symetor.pay.res.UiStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Job 11: the web view screen's back, forward, reload or stop, and close. */
@RunWith(RobolectricTestRunner.class)
public class WebViewScreenTest {

    @Test
    public void navigatesReloadsOrStopsAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CCBWebviewLauncher launcher = new CCBWebviewLauncher(host);
        launcher.setPageTitle("说明");
        launcher.openWebview("http://localhost:18089/a.html");
        CCBWebviewActivity screen = (CCBWebviewActivity) next();
        // The title set on the launcher before opening appears on the screen.
        assertNotNull(withText(screen, "说明"));
        ShadowWebView web = shadowOf(screen.webView);
        assertEquals("http://localhost:18089/a.html", web.getLastLoadedUrl());

        // the engine's part: it shows a.html, then a link opens b.html
        web.pushEntryToHistory("http://localhost:18089/a.html");
        web.getWebViewClient().onPageStarted(screen.webView, "http://localhost:18089/b.html", null);
        web.pushEntryToHistory("http://localhost:18089/b.html");
        // Between onPageStarted and onPageFinished the page counts as loading, so the reload
        // button does not reload. After the finish, the same press reloads once.
        screen.reloadButton.performClick();
        assertEquals(0, web.getReloadInvocations());
        web.getWebViewClient().onPageFinished(screen.webView, "http://localhost:18089/b.html");
        screen.reloadButton.performClick();
        assertEquals(1, web.getReloadInvocations());

        screen.goBackButton.performClick();
        assertEquals(1, web.getGoBackInvocations());
        screen.goForwardButton.performClick();
        assertEquals(1, web.getGoForwardInvocations());
        // Nothing is left ahead after the first forward, so the second press adds no forward call.
        screen.goForwardButton.performClick();
        assertEquals(1, web.getGoForwardInvocations());

        click(screen, UiStrings.closeButtonText);
        assertTrue(screen.isFinishing());
    }
}
