/*
 * Return button handler on the result page. It builds a map of the payment result from payInfo and
 * userInfo and hands it to PayMain.payEnd. It then broadcasts the close action, which the result
 * activity's receiver answers by finishing.
 */
package com.symetor.pay.account;

import android.content.Intent;
import android.view.View;

import com.symetor.pay.PayMain;
import com.symetor.pay.net.PayRequestManager;
import com.symetor.pay.ui.DialogUtils;

import java.util.HashMap;
import java.util.Map;

final class PayEndClickListener
	implements android.view.View.OnClickListener {

	final AccountPayResultActivity activity;

	PayEndClickListener(AccountPayResultActivity accountpayresultactivity) {
		activity = accountpayresultactivity;
	}

	public final void onClick(View view) {
		Map req = new HashMap();
        // Keys match those read from the result JSON, except that the mobile number is sent as DN.
        req.put("CHANNEL", activity.payInfo.getChannel());
        req.put("MERCHANTID", activity.payInfo.getMerchantId());
        req.put("POSID", activity.payInfo.getPosId());
        req.put("BRANCHID", activity.payInfo.getBranchId());
        req.put("ORDERID", activity.payInfo.getOrderId());
        req.put("PAYMENT", activity.payInfo.getPayment());
        req.put("REMARK1", activity.payInfo.getRemark1());
        req.put("REMARK2", activity.payInfo.getRemark2());
        req.put("BJOURNAL", activity.payInfo.getJournal());
        req.put("DN", activity.userInfo.getMobileNo());
        req.put("SUCCESS", activity.payInfo.getSuccess());
        req.put("SIGNBANK", activity.payInfo.getSignBank());
        req.put("RETURNURL", activity.payInfo.getReturnUrl());
        // ACCDATE is sent only when non-empty. USERNAME and USERACCNO are sent only when
        // PayRequestManager.flagOn is set.
        if(!DialogUtils.isEmpty(activity.payInfo.getAccDate()))
            req.put("ACCDATE", activity.payInfo.getAccDate());
        if(PayRequestManager.flagOn){
        	req.put("USERNAME", activity.userInfo.getUserName());
            req.put("USERACCNO", activity.payInfo.getUserAccNo());
        }
        // payEnd runs before the broadcast, so the result is reported before the page closes.
        PayMain.payEnd(req);
        Intent intent = new Intent();
        intent.setAction("com.symetor.pay.CLOSE_CCBPAY");
        activity.context.sendBroadcast(intent);
	}
}
