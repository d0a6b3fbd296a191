/*
 * Removes the system title from a screen's window; requestFeature throws once content has been
 * set, so callers must run it before setContentView.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.view.Window;

public final class WindowStyler
{
    /**
     * The screens draw their own title bar, so the window's title is removed. Call before
     * setContentView.
     */
    public static void setupWindow(Context context, Window window)
    {
        window.requestFeature(Window.FEATURE_NO_TITLE);
    }
}
