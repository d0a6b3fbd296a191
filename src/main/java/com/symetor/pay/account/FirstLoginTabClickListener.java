package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.ui.AssetDrawables;

final class FirstLoginTabClickListener
	implements android.view.View.OnClickListener {

	final AccountPayHistoryActivity activity;

	FirstLoginTabClickListener(AccountPayHistoryActivity accountpayhistoryactivity) {
		activity = accountpayhistoryactivity;
	}

	/**
	 * Acts only when tab 0 is not already current. It hides the keyboard, swaps the tab image and
	 * text colours, and passes historyLayout with index 0 to access$1000. -7829368 is 0xFF888888,
	 * grey.
	 */
	public final void onClick(View view) {
		if(activity.currentIndex != 0) {
			activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			activity.tabGroup.setBackgroundDrawable(AssetDrawables.loadDrawable(activity.context, "image/ccb_pay_login_firstlogin.png"));
			activity.historyTabButton.setTextColor(-1);
			activity.detailTabButton.setTextColor(-7829368);
			AccountPayHistoryActivity.access$1000(activity, activity.historyLayout, 0);
			AccountPayHistoryActivity.access$1100(activity);
			if(activity.currentIndex == 0)
				activity.menuButton.setVisibility(8);
			activity.loadAccounts();
		}
	}
}
