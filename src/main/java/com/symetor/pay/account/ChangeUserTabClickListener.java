/*
 * Switches AccountPayHistoryActivity to its change-user tab. It updates the tab image and colours,
 * shows changeUserLayout, checks the right tab, and may reveal the menu button.
 */
package com.symetor.pay.account;

import android.graphics.Color;
import android.view.View;

import com.symetor.pay.ui.AssetDrawables;

final class ChangeUserTabClickListener
	implements android.view.View.OnClickListener {

	final AccountPayHistoryActivity activity;

	ChangeUserTabClickListener(AccountPayHistoryActivity accountpayhistoryactivity) {
		activity = accountpayhistoryactivity;
	}

	/**
	 * Acts only when tab 1 is not already current. It mirrors the first tab, passing changeUserLayout
	 * with index 1.
	 */
	public final void onClick(View view) {
		if(activity.currentIndex != 1) {
			activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			activity.topMenu.setBackgroundDrawable(AssetDrawables.loadDrawable(activity.context, "image/ccb_pay_login_changeuser.png"));
			activity.rightRadioButton.setTextColor(Color.WHITE);
			activity.leftRadioButton.setTextColor(Color.GRAY);
			AccountPayHistoryActivity.showContent(activity, activity.changeUserLayout, 1);
			AccountPayHistoryActivity.checkRightTab(activity);
			// currentIndex is tested again after showContent has been given index 1. The menu
			// button appears only when the activity also has pay records.
			if(activity.currentIndex == 1 && activity.hasPayRecords)
				activity.menuButton.setVisibility(View.VISIBLE);
		}
	}
}
