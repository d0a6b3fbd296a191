/*
 * Builds, entirely in code, the page that shows a completed account payment: a title bar, a
 * scrollable body with journal, branch, order, payment and account rows, and a return button.
 * onCreate reads two JSON objects from PayRequestManager, copying the first into payInfo and the
 * second into userInfo. PayEndClickListener later reads both when the return button is tapped.
 * That listener broadcasts the close action, which this activity's own receiver answers by calling
 * finish, where the receiver is unregistered. The back key is consumed, so the page does not close
 * on back.
 */
package com.symetor.pay.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.symetor.pay.res.LayoutDimens;
import com.symetor.pay.res.UiStrings;
import com.symetor.pay.model.PayParams;
import com.symetor.pay.model.ResultParams;
import com.symetor.pay.net.PayRequestManager;
import com.symetor.pay.ui.AssetDrawables;
import com.symetor.pay.ui.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPayResultActivity extends Activity {

	/**
	 * Registered at the end of onCreate for the close action. It is null whenever it is not
	 * registered, which finish and onDestroy test before unregistering.
	 */
	private MyBroadReceiver closeReceiver;
	/**
	 * Widths and heights of -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The same params objects
	 * are handed to several addView calls, so changing one would change every view that holds it.
	 */
	private LinearLayout.LayoutParams fillParams;
	private LinearLayout.LayoutParams matchWrapParams;
	private LinearLayout.LayoutParams wrapParams;
	/**
	 * Package-visible so PayEndClickListener can send its broadcast through it.
	 */
	Context context;
	/**
	 * Filled from the second JSON in onCreate and read by PayEndClickListener to build the payEnd
	 * map. Each value that DialogUtils.isEmpty reports empty is stored as an empty string.
	 */
	ResultParams payInfo; 
	/**
	 * Holds only USERNAME and mobileNo from the result JSON. The mobile number is later sent as DN
	 * in the payEnd map.
	 */
	PayParams userInfo;
	private Button payButton;
	private JSONObject resultData;
	private JSONObject userData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared first, so that if finish runs before registration at the end of this method, it
		// skips unregistering.
		closeReceiver = null;
		fillParams = new LinearLayout.LayoutParams(-1, -1);
		matchWrapParams = new LinearLayout.LayoutParams(-1, -2);
		wrapParams = new LinearLayout.LayoutParams(-2, -2);
		context = this;
		payInfo = new ResultParams();
		userInfo = new PayParams();
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setId(0);
		rootLayout.setBackgroundDrawable(AssetDrawables.loadDrawable(context,"image/ccb_pay_page_background0.jpg"));
		setContentView(rootLayout, fillParams);
		//add titil 
		RelativeLayout titleContainer = new RelativeLayout(context);
		// The title bar spans the full width at a fixed height taken from LayoutDimens.
		RelativeLayout.LayoutParams relatParams = new RelativeLayout.LayoutParams(
				-1, LayoutDimens.titleBarHeight);
		titleContainer.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "image/ccb_pay_title_background.png"));
		titleContainer.setGravity(Gravity.CENTER);
		titleContainer.setPadding(LayoutDimens.titlePaddingLeft, 0, LayoutDimens.titlePaddingRight, 0);
		rootLayout.addView(titleContainer, relatParams);
		TextView titleText = new TextView(context);
		// -1 as an ARGB int is 0xFFFFFFFF, opaque white.
		titleText.setTextColor(-1);
		titleText.setTextSize(LayoutDimens.titleTextSize);
		DialogUtils.setStateText(titleText);//设置事务标题
		titleContainer.addView(titleText, wrapParams);
		//add bodyer
		ScrollView bodyScroll = new ScrollView(context);
		// A ScrollView takes a single child, so every later section is appended to bodyContainer
		// in display order.
		bodyScroll.setVerticalScrollBarEnabled(false);
		bodyScroll.setHorizontalScrollBarEnabled(false);
		rootLayout.addView(bodyScroll, matchWrapParams);
		LinearLayout bodyContainer = new LinearLayout(context);
		bodyContainer.setOrientation(LinearLayout.VERTICAL);
		bodyContainer.setPadding(LayoutDimens.contentPaddingLeft, LayoutDimens.contentPaddingTop, LayoutDimens.contentPaddingRight, LayoutDimens.contentPaddingBottom);
		bodyScroll.addView(bodyContainer, matchWrapParams);
		//tips
		TextView payTips = new TextView(context);
		// -16777216 is 0xFF000000, opaque black.
		payTips.setTextColor(-16777216);
		payTips.setTextSize(LayoutDimens.textSize);
		payTips.setText(UiStrings.resultTip);
		bodyContainer.addView(payTips, new LinearLayout.LayoutParams(-2, -2));		
		LinearLayout accountContainer = new LinearLayout(context);
		accountContainer.setOrientation(LinearLayout.VERTICAL);
		accountContainer.setPadding(LayoutDimens.infoPaddingLeft, LayoutDimens.infoPaddingTop, LayoutDimens.infoPaddingRight, 0);
		bodyContainer.addView(accountContainer, wrapParams);
		//支付成功信息
		try {
			// getString throws JSONException when a key is missing. The throw jumps to the catch
			// below, so keys after the missing one, and all of userData, are left unread while the
			// page still builds.
			resultData = PayRequestManager.getSecondJson();
			// A null or empty object skips parsing and leaves payInfo untouched.
			if(resultData != null && resultData .length() > 0){
				
					 String temp = (String)resultData.getString("BJOURNAL");
					 payInfo.setJournal(DialogUtils.isEmpty(temp)?"":temp);
					 temp  = (String)resultData.getString("BRANCHID");
					 payInfo.setBranchId(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("ORDERID");
					 payInfo.setOrderId(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("PAYMENT");
					 payInfo.setPayment(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("CHANNEL");
					 payInfo.setChannel(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("MERCHANTID");
					 payInfo.setMerchantId(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("POSID");
					 payInfo.setPosId(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("REMARK1");
					 payInfo.setRemark1(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("REMARK2");
					 payInfo.setRemark2(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("SUCCESS");
					 payInfo.setSuccess(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("SIGNBANK");
					 payInfo.setSignBank(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("USERACCNO");
					 payInfo.setUserAccNo(DialogUtils.isEmpty(temp)?"":temp);
					 temp = (String)resultData.getString("RETURNURL");
					 payInfo.setReturnUrl(DialogUtils.isEmpty(temp)?"":temp);
					 // optJSONObject returning non-null already implies not isNull, so the
					 // condition reduces to ACCDATE being present and not JSON null. getString
					 // then returns its string form.
					 if(resultData.optJSONObject("ACCDATE")!=null || !resultData.isNull("ACCDATE")){
						 temp = (String)resultData.getString("ACCDATE");
						 payInfo.setAccDate(DialogUtils.isEmpty(temp)?"":temp);
					 }
				
			}
			// Read inside the same try, so it is skipped when any result key above is missing.
			userData = PayRequestManager.getResultJson();
			if(userData!= null && userData.length()>0){
				String temp = userData.getString("USERNAME");
				userInfo.setUserName(DialogUtils.isEmpty(temp)?"":temp);
				// This key is lower-case, unlike the upper-case keys read above.
				temp = userData.getString("mobileNo");
				userInfo.setMobileNo(DialogUtils.isEmpty(temp)?"":temp);
				
			}
		} catch (JSONException e) {
			// The exception is discarded, and the page is built from whatever was copied before
			// it.
			e.toString();
		}
		LinearLayout resultContainer = new LinearLayout(context);
		resultContainer.setOrientation(LinearLayout.VERTICAL);
		// The nine-patch background stretches to fit however many rows are added. The padding
		// values are raw pixels.
		resultContainer.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(this.context, "image/ccb_pay_listbg.9.png"));
		resultContainer.setPadding(6, 12, 6, 12);
		bodyContainer.addView(resultContainer);
		// Each row is a label followed by its value, and dividers separate the rows. No divider
		// follows the last, account row.
		DialogUtils.addBlackText(resultContainer, UiStrings.journalLabel+payInfo.getJournal(), context);
		DialogUtils.addDivider(resultContainer, context);
		DialogUtils.addBlackText(resultContainer, UiStrings.branchIdLabel+payInfo.getBranchId(), context);
		DialogUtils.addDivider(resultContainer, context);
		DialogUtils.addBlackText(resultContainer, UiStrings.orderIdLabel+payInfo.getOrderId(), context);
		DialogUtils.addDivider(resultContainer, context);
		// The amount unit is appended after the value, so the row reads label, then payment, then
		// unit.
		DialogUtils.addBlackText(resultContainer, UiStrings.paymentLabel+payInfo.getPayment()+UiStrings.amountUnit, context);
		DialogUtils.addDivider(resultContainer, context);
		DialogUtils.addBlackText(resultContainer, UiStrings.accountLabel+payInfo.getUserAccNo(), context);
		//添加button空间
		LinearLayout buttonContainer = new LinearLayout(context);
		buttonContainer.setOrientation(LinearLayout.VERTICAL);
		buttonContainer.setPadding(LayoutDimens.buttonAreaPaddingLeft, LayoutDimens.buttonAreaPaddingTop, LayoutDimens.buttonAreaPaddingRight, 0);
		bodyContainer.addView(buttonContainer, wrapParams);
		RelativeLayout relativeBtn = new RelativeLayout(context);
		bodyContainer.addView(relativeBtn,new RelativeLayout.LayoutParams(-1, -2));
		payButton = new Button(context);
		payButton.setText(UiStrings.returnButtonText);
		payButton.setTextSize(LayoutDimens.textSize);
		// 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) combined with CENTER_HORIZONTAL (1).
		payButton.setGravity(17);
		payButton.setTextColor(-1);
		payButton.setBackgroundDrawable(AssetDrawables.loadDrawable(context,"image/ccb_pay_button.png"));
		// The params are read back from the button on the next line so a rule can be added to
		// them.
		relativeBtn.addView(payButton, new RelativeLayout.LayoutParams(LayoutDimens.buttonWidth, LayoutDimens.buttonHeight));
		RelativeLayout.LayoutParams param = ((RelativeLayout.LayoutParams)payButton.getLayoutParams());
		param.addRule(RelativeLayout.ALIGN_LEFT);
		//tips
		LinearLayout remarkContainer = new LinearLayout(context);
		remarkContainer.setOrientation(LinearLayout.VERTICAL);
		remarkContainer.setPadding(LayoutDimens.remarkPaddingLeft, LayoutDimens.remarkPaddingTop, LayoutDimens.remarkPaddingRight, 0);
		bodyContainer.addView(remarkContainer, wrapParams);
		TextView payextTips = new TextView(context);
		payextTips.setTextColor(-16777216);
		payextTips.setTextSize(LayoutDimens.textSize);
		payextTips.setText(UiStrings.resultRemark);
		bodyContainer.addView(payextTips, new LinearLayout.LayoutParams(-2, -2));	
		// This listener reports the result and triggers the close broadcast that finishes this
		// page.
		payButton.setOnClickListener(new PayEndClickListener(this));	
		closeReceiver = new MyBroadReceiver(this);
		// Registering last means the close action can only finish a fully built page. The action
		// string must match the one PayEndClickListener and CloseDialogClickListener send.
		registerReceiver(closeReceiver, new IntentFilter("com.symetor.pay.CLOSE_CCBPAY"));
	}

	/**
	 * Unregisters the close receiver before finishing. The null check covers a finish before
	 * onCreate reached registration, and the reset a second finish.
	 */
	@Override
	public void finish() {
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
			closeReceiver = null;
		}
		super.finish();
	}

	/**
	 * Covers a destroy without finish, such as a configuration change.
	 */
	@Override
	protected void onDestroy() {
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
			closeReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Returning true consumes the back key, so the only way out is the return
	 * button, which reports the result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// the back key is swallowed on this page
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Static, so it reaches the activity only through the explicit field. Each broadcast of the
	 * close action finishes that activity.
	 */
	public static class MyBroadReceiver extends BroadcastReceiver {

		final AccountPayResultActivity activity;

		public MyBroadReceiver(AccountPayResultActivity accountpayresultactivity) {
			activity = accountpayresultactivity;
		}

		public void onReceive(Context context, Intent intent) {
			// finish unregisters this receiver, so later broadcasts are not delivered to it.
			activity.finish();
		}
	}
}
