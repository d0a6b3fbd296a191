package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.ui.AssetDrawables;

final class ChangeUserTabClickListener
	implements android.view.View.OnClickListener {

	final AccountPayHistoryActivity activity;

	ChangeUserTabClickListener(AccountPayHistoryActivity accountpayhistoryactivity) {
		activity = accountpayhistoryactivity;
	}

	/**
	 * Acts only when tab 1 is not already current. It mirrors the first tab, passing detailLayout
	 * with index 1. -7829368 is 0xFF888888, grey.
	 */
	public final void onClick(View view) {
		if(activity.currentIndex != 1) {
			activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			activity.tabGroup.setBackgroundDrawable(AssetDrawables.loadDrawable(activity.context, "image/ccb_pay_login_changeuser.png"));
			activity.detailTabButton.setTextColor(-1);
			activity.historyTabButton.setTextColor(-7829368);
			AccountPayHistoryActivity.access$1000(activity, activity.detailLayout, 1);
			AccountPayHistoryActivity.access$1400(activity);
			if(activity.currentIndex == 1 && activity.hasPayRecords)
				activity.menuButton.setVisibility(0);
		}
	}
}
