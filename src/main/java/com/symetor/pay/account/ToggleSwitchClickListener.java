package com.symetor.pay.account;

import android.view.View;

import com.symetor.pay.ui.AssetDrawables;

/**
 * 切换保存本次查询记录至记录列表
 *
 */
final class ToggleSwitchClickListener implements View.OnClickListener {
    final AccountPayInputActivity activity;

    ToggleSwitchClickListener(AccountPayInputActivity accountPayInputActivity) {
        this.activity = accountPayInputActivity;
    }

    public final void onClick(View view) {
        // The static saveAccount flag and the background image follow the toggle's state.
        // PaymentSubmitClickListener also reads saveToggle to decide whether to keep the account.
        if (activity.saveToggle.isChecked()) {
            AccountPayInputActivity.saveAccount = true;
            activity.saveToggle.setChecked(true);
            activity.saveToggle.setBackgroundDrawable(AssetDrawables.loadDrawable(AccountPayInputActivity.appContext, "image/ccb_pay_open.png"));
        } else {
            AccountPayInputActivity.saveAccount = false;
            activity.saveToggle.setChecked(false);
            activity.saveToggle.setBackgroundDrawable(AssetDrawables.loadDrawable(AccountPayInputActivity.appContext, "image/ccb_pay_close.png"));
        }
    }
}
