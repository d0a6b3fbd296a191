/*
 * Receives the loaded captcha image for AccountPayInputActivity and shows it in verifyIcon, hiding
 * the loading bar and setting canSubmit.
 */
package com.symetor.pay.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.symetor.pay.ui.AssetDrawables;
import com.symetor.pay.ui.ImageLoadListener;

final class CaptchaImageCallback
	implements ImageLoadListener {

	final AccountPayInputActivity activity;
	private final Context context;

	CaptchaImageCallback(AccountPayInputActivity accountpayinputactivity, Context context1) {
		activity = accountpayinputactivity;
		context = context1;
	}

	@Override
	public final void onImageLoaded(Drawable drawable) {
		// When verifyIcon is null the image is dropped and canSubmit is left unchanged.
		if(activity.verifyIcon != null) {
			try {
				activity.verifyIcon.setImageDrawable(drawable);
				activity.canSubmit = true;
				activity.verifyIcon.setVisibility(View.VISIBLE);
				activity.loadingBar.setVisibility(View.INVISIBLE);
			} catch(Exception exception) {
				activity.verifyIcon.setImageDrawable(AssetDrawables.loadDrawable(context, "image/ccb_pay_mcpfailcheckcode.png"));
				activity.verifyIcon.setVisibility(View.VISIBLE);
				activity.loadingBar.setVisibility(View.INVISIBLE);
				activity.canSubmit = true;
			}
		}
	}
}
