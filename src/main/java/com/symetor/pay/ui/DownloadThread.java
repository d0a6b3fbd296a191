/*
 * Worker thread for DrawableLoader: run loads a drawable from the URL through
 * DrawableLoader.loadDrawableFromUrl and posts it as the obj of message 0 to the LoaderCallback
 * handler, which delivers it on the handler's thread.
 */
package com.symetor.pay.ui;

import android.content.Context;

/**
 * Loads the drawable off the calling thread and sends it, or null, to the handler.
 */
final class DownloadThread extends Thread
{
    private final Context context;
    private final String url;
    private final LoaderCallback handler;

    DownloadThread(DrawableLoader l, Context c, String u, LoaderCallback h)
    {
        context = c;
        url = u;
        handler = h;
    }

    public final void run()
    {
        handler.sendMessage(handler.obtainMessage(0, DrawableLoader.loadDrawableFromUrl(context, url)));
    }
}
