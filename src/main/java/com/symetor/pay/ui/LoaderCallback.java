/*
 * Handler that unwraps a message's obj as a Drawable and passes it to the listener. Since a
 * Handler binds to the looper of the thread that constructs it, it must be built on a thread that
 * has a looper.
 */
package com.symetor.pay.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * Created on the calling thread; hands the drawable that DownloadThread sends to the callback there.
 */
final class LoaderCallback extends Handler
{
    private final ImageLoadListener callback;

    LoaderCallback(DrawableLoader l, ImageLoadListener cb, String u)
    {
        callback = cb;
    }

    /**
     * A null obj is passed through as is, so listeners see null when the load failed.
     */
    public final void handleMessage(Message msg)
    {
        callback.onImageLoaded((Drawable) msg.obj);
    }
}
