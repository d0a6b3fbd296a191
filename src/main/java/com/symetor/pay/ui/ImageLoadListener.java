/*
 * One-method callback that LoaderCallback invokes with the loaded drawable, or null, on the looper
 * thread where the handler was built.
 */
package com.symetor.pay.ui;

import android.graphics.drawable.Drawable;

/**
 * Receives the drawable that DrawableLoader loaded, on the thread that asked for it; null when the
 * load failed.
 */
public interface ImageLoadListener
{
    void onImageLoaded(Drawable drawable);
}
