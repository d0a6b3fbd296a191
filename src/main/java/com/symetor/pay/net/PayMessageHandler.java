/*
 * Turns worker-thread results into UI on the handler's thread: what -1 shows a network-error retry
 * dialog, and other messages reach PayRequestManager.handleResponse only while
 * DialogUtils.getState() is 0, with any exception there shown as the same dialog.
 */
package com.symetor.pay.net;

import android.os.Handler;
import android.os.Message;

import com.symetor.pay.res.UiStrings;
import com.symetor.pay.ui.DialogUtils;

/** * 请求响应消息处理类 */
final class PayMessageHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		int type = msg.what;

		if (type == -1) {

			DialogUtils.showRetryDialog(PayRequestManager.context,
					UiStrings.NETWORK_ERROR);
			return;
		}
		

		switch (DialogUtils.getState()) {

		case 0:
			try {
				PayRequestManager.handleResponse(msg, PayRequestManager.context);
			} catch (Exception e) {
				// 应答无法处理时提示，而不是停在原页面
				DialogUtils.showRetryDialog(PayRequestManager.context,
						UiStrings.NETWORK_ERROR);
			}
			
			break;
		default:

			break;
		}
	}
}
