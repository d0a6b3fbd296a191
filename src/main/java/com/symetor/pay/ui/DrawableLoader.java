/*
 * Fetches drawables over HTTP through HttpUtil, either synchronously or on a DownloadThread. The
 * threaded path reports through a LoaderCallback that wraps the caller's ImageLoadListener and the
 * URL.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.symetor.pay.net.HttpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public final class DrawableLoader
{
    public final Drawable loadDrawableAsync(Context context, String url, ImageLoadListener callback)
    {
        LoaderCallback handler = new LoaderCallback(this, callback, url);
        new DownloadThread(this, context, url, handler).start();
        // Always returns null at once; the image arrives later through the callback.
        return null;
    }

    public static Drawable loadDrawableFromUrl(Context context, String url) {
        Object d = null;
        // The stream is closed on every path, and any failure in opening or decoding leaves d
        // null, so the caller receives null.
        try (InputStream i = HttpUtil.requestStream(url, context))
        {
            d = Drawable.createFromStream(i, "src");
        } catch (MalformedURLException e) {
            e.toString();
        } catch (IOException e) {
            e.toString();
        } catch (Exception e) {
            e.toString();
        }
        return (Drawable)d;
    }
}
