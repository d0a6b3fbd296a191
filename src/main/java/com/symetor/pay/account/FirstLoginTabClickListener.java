package com.symetor.pay.account;

import android.graphics.Color;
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
	 * text colours, and passes loginLayout with index 0 to showContent.
	 */
	public final void onClick(View view) {
		if(activity.currentIndex != 0) {
			activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			activity.topMenu.setBackgroundDrawable(AssetDrawables.loadDrawable(activity.context, "image/ccb_pay_login_firstlogin.png"));
			activity.leftRadioButton.setTextColor(Color.WHITE);
			activity.rightRadioButton.setTextColor(Color.GRAY);
			AccountPayHistoryActivity.showContent(activity, activity.loginLayout, 0);
			AccountPayHistoryActivity.checkLeftTab(activity);
			if(activity.currentIndex == 0)
				activity.menuButton.setVisibility(View.GONE);
			activity.loadAccounts();
		}
	}
}
