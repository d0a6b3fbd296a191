/*
 * Click handler for the title bar's close button; it finishes the given CCBWebviewActivity.
 */
package com.symetor.pay.ccbwebview;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final CCBWebviewActivity activity;
	
	CloseClickListener(CCBWebviewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
