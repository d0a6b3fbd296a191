/*
 * Loads images bundled in the app's assets as drawables, either as plain bitmaps or as
 * nine-patches. Both methods close the asset stream through try-with-resources. Both return null
 * when the asset cannot be opened.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

public final class AssetDrawables
{
    public static Drawable loadDrawable(Context context, String assetName)
    {
        Drawable d = null;
        try (InputStream is = context.getAssets().open(assetName)) {
            // BitmapFactory.decodeStream returns null for data it cannot decode, and that null
            // bitmap is wrapped as is.
            d = new BitmapDrawable(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            new StringBuilder("assert").append(assetName).append("no exist").toString();
        }

        return d;
    }

    public static Drawable loadNinePatchDrawable(Context context, String assetName) {
        Drawable d = null;
        try (InputStream is = context.getAssets().open(assetName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            // The chunk holds nine-patch stretch data only when the asset was packaged as a
            // compiled nine-patch; otherwise it is null.
            byte[] chunk = bitmap.getNinePatchChunk();
            // An empty Rect gives the drawable zero padding.
            d = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
        } catch (IOException e) {
            new StringBuilder("assert").append(assetName).append("no exist").toString();
        }

        return d;
    }
}
