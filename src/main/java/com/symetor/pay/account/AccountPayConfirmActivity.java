/*
 * Builds a payment confirmation screen entirely in code, with no XML layout. It reads the last
 * server result JSON and the order map, shows merchant, order id, amount and card number, and
 * offers a numeric SMS code field next to a resend button that starts locked behind a countdown.
 * The "Openflag" and "acct_typ" values in that JSON decide whether an account and
 * verification-code block appears, and whether card-account PIN and amount rows appear inside it.
 * Those two decisions are kept in static flags that are exposed through static getters. Clicks go
 * to listener objects that are handed this activity, and a broadcast receiver registered for two
 * close actions finishes the screen.
 */
package com.symetor.pay.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.symetor.pay.PayMain;
import com.symetor.pay.ccbwebview.CCBWebviewLauncher;
import com.symetor.pay.res.LayoutDimens;
import com.symetor.pay.res.UiStrings;
import com.symetor.pay.keyboard.NumberKeyboard;
import com.symetor.pay.model.PayParams;
import com.symetor.pay.model.QueryParams;
import com.symetor.pay.net.PayRequestManager;
import com.symetor.pay.ui.AssetDrawables;
import com.symetor.pay.ui.DialogUtils;
import com.symetor.pay.ui.WindowStyler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPayConfirmActivity extends Activity {

	// 关闭页面广播接收器
	private MyBroadReceiver closeReceiver = null;
	/**
	 * Raw "msgIndex" value from the JSON. It is put into the SMS hint text and parsed into
	 * msgIndexValue.
	 */
	private String msgIndex;// 短信动态码在第几个位置
	private String branchId;
	private String flowNo;
	private String mobileNo;

	// 短信页面
	EditText smsInput;// 短信验证码
	/**
	 * Starts unclickable, with a label built from maxTime. The countdown timer is created with
	 * this activity and the same time span.
	 */
	Button resendButton;// 发送短信按钮
	/**
	 * Seconds between SMS sends, kept as text. It falls back to "60" when the JSON value is empty,
	 * and it is multiplied by 1000 for the timer.
	 */
	String maxTime;// 发送最小时间间隔
	/**
	 * Falls back to "3" when the JSON gives an empty value, and is parsed into resentCountValue.
	 */
	private String resentCount;// 重新发送次数
	private String userId;
	EditText pinInput;// 取款密码
	EditText accountInput;// 账号
	EditText amountInput;// 金额
	EditText codeInput;

	private String smsUrl;

	private String smsContext;// 短信提示信息
	int retryLimit = 0;
	int resentCountValue = 0;// 重发短信次数
	int msgIndexValue = 0;
	// 接口返回数据
	private JSONObject pageData;
	/**
	 * First element of AccountPayInputActivity.getOrderData(), or "" when that array is null or
	 * empty.
	 */
	private String cardNumber;

	/**
	 * Created only when maxTime is non-empty. onDestroy cancels it.
	 */
	ResendCountDownTimer countdownTimer;

	/**
	 * The view tree is built top to bottom in a fixed order: title, scrolling content holding the
	 * hidden verification block, order summary, SMS row, then the buttons. The visibility of the
	 * optional rows is decided only at the end, after the JSON has set the flags. appContext,
	 * payInfo and queryInfo must be assigned first because every later step uses them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Context context = this;
		appContext = context;
		cm = new CCBWebviewLauncher(appContext);
		payInfo = new PayParams();
		queryInfo = new QueryParams();
		WindowStyler.setupWindow(context, getWindow());

		// 页面主component
		LinearLayout mainLayout = new LinearLayout(appContext);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setId(0);
		mainLayout.setBackgroundDrawable(AssetDrawables.loadDrawable(appContext,
				"image/ccb_pay_page_background0.jpg"));
		setContentView(mainLayout, fillParent);
		// This is the first focusable child and it is zero pixels tall, so it can take the initial
		// focus without being seen and no input field below starts focused.
		View nouseView = new View(appContext);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 0);
		nouseView.setFocusable(true); // 这两个属性是让新创建的view获取到焦点
		nouseView.setFocusableInTouchMode(true);
		mainLayout.addView(nouseView, param1);

		// 标题
		RelativeLayout titleLayout = new RelativeLayout(appContext);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutDimens.titleBarHeight);
		titleLayout.setBackgroundDrawable(AssetDrawables.loadDrawable(
				appContext, "image/ccb_pay_title_background.png"));
		titleLayout.setGravity(Gravity.CENTER);
		titleLayout.setPadding(LayoutDimens.titlePaddingLeft, 0, LayoutDimens.titlePaddingRight, 0);
		mainLayout.addView(titleLayout, param);

		TextView titleText = new TextView(appContext);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(LayoutDimens.titleTextSize);
		DialogUtils.setStateText(titleText);
		
		titleLayout.addView(titleText, wrapWrapParam);

		// 滚动条
		ScrollView sv = new ScrollView(appContext);
		sv.setVerticalScrollBarEnabled(false);
		sv.setHorizontalScrollBarEnabled(false);
		mainLayout.addView(sv, matchWrapParam);
		// 内容容器
		LinearLayout componentLayout = new LinearLayout(appContext);
		componentLayout.setOrientation(LinearLayout.VERTICAL);
		componentLayout.setPadding(LayoutDimens.contentPaddingLeft,
				LayoutDimens.contentPaddingTop, LayoutDimens.contentPaddingRight,
				LayoutDimens.contentPaddingBottom);
		sv.addView(componentLayout, matchWrapParam);

		// 第一块视图
		// 用户校验版本
		LinearLayout cardCheckLayout = new LinearLayout(appContext);
		cardCheckLayout.setOrientation(LinearLayout.VERTICAL);
		// Hidden by default. It becomes visible further down only when openFlag is true.
		cardCheckLayout.setVisibility(View.GONE);
		componentLayout.addView(cardCheckLayout, matchWrapParam);
		// 卡账户提示
		TextView tipstext = new TextView(appContext);
		tipstext.setTextColor(Color.BLACK);
		tipstext.setTextSize(LayoutDimens.textSize);
		tipstext.setText(UiStrings.cardAccountTip);
		tipstext.setVisibility(View.GONE);
		cardCheckLayout.addView(tipstext, wrapWrapParam);
		// 输入说明
		TextView info = new TextView(appContext);
		info.setTextColor(Color.BLACK);
		info.setTextSize(LayoutDimens.textSize);
		info.setText(UiStrings.cardCheckTitle);
		cardCheckLayout.addView(info, wrapWrapParam);

		// 输入信息容器
		LinearLayout accountLayout = new LinearLayout(appContext);
		accountLayout.setOrientation(LinearLayout.VERTICAL);
		accountLayout.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(appContext, "image/ccb_pay_listbg.9.png"));
		accountLayout.setPadding(6, 12, 6, 12);
		cardCheckLayout.addView(accountLayout, matchWrapParam);

		// 账号输入行容器
		LinearLayout accountNumLayout = new LinearLayout(appContext);
		accountNumLayout.setOrientation(LinearLayout.HORIZONTAL);
		accountNumLayout.setPadding(LayoutDimens.accountRowPaddingLeft, 0, 0, 0);
		accountLayout.addView(accountNumLayout, matchWrapParam);
		// 账号标题
		TextView accountNumTitle = new TextView(appContext);
		// Within this row, weight 5 for the label and weight 1 for the field decide how the width
		// is shared.
		LayoutParams param5 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 5);
		accountNumTitle.setTextColor(Color.BLACK);
		accountNumTitle.setTextSize(LayoutDimens.textSize);
		accountNumTitle.setText(UiStrings.accountLabel);

		accountNumLayout.addView(accountNumTitle, param5);
		accountInput = new EditText(appContext);
		accountInput.setHint(UiStrings.inputHint);
		accountInput.setSingleLine();
		accountInput.setTextSize(LayoutDimens.textSize);
		accountInput.setBackgroundResource(0);
		LayoutParams param4 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		accountNumLayout.addView(accountInput, param4);

		// 分割线
		LayoutParams param6 = new LayoutParams(LayoutParams.FILL_PARENT, 1);
		View separate1 = new View(appContext);
		separate1.setBackgroundColor(Color.GRAY);
		accountLayout.addView(separate1, param6);

		// 验证码输入行容器
		LinearLayout codeLayout = new LinearLayout(appContext);
		codeLayout.setOrientation(LinearLayout.HORIZONTAL);
		codeLayout.setPadding(LayoutDimens.codeRowPaddingLeft, 0, 0, 0);
		accountLayout.addView(codeLayout, matchWrapParam);
		// 验证码标题
		TextView codeTitle = new TextView(appContext);
		LayoutParams param17 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 2.5f);
		codeTitle.setTextColor(Color.BLACK);
		codeTitle.setTextSize(LayoutDimens.textSize);
		codeTitle.setText(UiStrings.codeLabel);
		codeLayout.addView(codeTitle, param17);
		codeInput = new EditText(appContext);
		codeInput.setHint(UiStrings.inputHint);
		codeInput.setSingleLine();
		codeInput.setTextSize(LayoutDimens.textSize);
		codeInput.setBackgroundResource(0);
		// Digits only, and at most 6 of them. This matches the length of 6 passed to the number
		// keyboard bound to this field in open mode.
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter[] codeFilters = new InputFilter[] {
				new InputFilter.LengthFilter(6),
		};
		codeInput.setFilters(codeFilters);
		LayoutParams param18 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		codeLayout.addView(codeInput, param18);

		// 分割线
		LayoutParams param7 = new LayoutParams(LayoutParams.FILL_PARENT, 1);
		View separate2 = new View(appContext);
		separate2.setBackgroundColor(Color.GRAY);
		accountLayout.addView(separate2, param7);
		// This separator, the PIN row, its separator and the amount row all start as GONE. They
		// are shown together only for a card account in open mode.
		separate2.setVisibility(View.GONE);

		// 取款密码输入行容器
		LinearLayout drawPwdLayout = new LinearLayout(appContext);
		drawPwdLayout.setOrientation(LinearLayout.HORIZONTAL);
		drawPwdLayout.setPadding(LayoutDimens.pinRowPaddingLeft, 0, 0, 0);
		drawPwdLayout.setVisibility(View.GONE);
		accountLayout.addView(drawPwdLayout, matchWrapParam);
		// 密码标题
		TextView pwdTitle = new TextView(appContext);
		LayoutParams param2 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		pwdTitle.setTextColor(Color.BLACK);
		pwdTitle.setTextSize(LayoutDimens.textSize);
		pwdTitle.setText(UiStrings.pinLabel);

		drawPwdLayout.addView(pwdTitle, param2);
		pinInput = new EditText(appContext);
		pinInput.setHint(UiStrings.inputHint);
		pinInput.setSingleLine();
		pinInput.setTextSize(LayoutDimens.textSize);
		pinInput.setBackgroundResource(0);
		pinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		int pwdMaxLength = UiStrings.pinMaxLength;
		InputFilter.LengthFilter maxLenthFilter2 = new InputFilter.LengthFilter(
				pwdMaxLength);
		InputFilter[] pwdFilters = new InputFilter[] { maxLenthFilter2,
		};
		pinInput.setFilters(pwdFilters);
		LayoutParams param3 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1.9f);
		drawPwdLayout.addView(pinInput, param3);

		// 分割线
		LayoutParams param61 = new LayoutParams(LayoutParams.FILL_PARENT, 1);
		View separate4 = new View(appContext);
		separate4.setBackgroundColor(Color.GRAY);
		accountLayout.addView(separate4, param61);
		separate4.setVisibility(View.GONE);

		// 取款金额输入
		LinearLayout amountLayout = new LinearLayout(appContext);
		amountLayout.setOrientation(LinearLayout.HORIZONTAL);
		// 设置左边距
		amountLayout.setPadding(LayoutDimens.amountRowPaddingLeft, 0, 0, 0);
		amountLayout.setVisibility(View.GONE);
		accountLayout.addView(amountLayout, matchWrapParam);

		// 取款金额标题
		TextView amountTitle = new TextView(appContext);
		LayoutParams param8 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		amountTitle.setTextColor(Color.BLACK);
		amountTitle.setTextSize(LayoutDimens.textSize);
		amountTitle.setText(UiStrings.amountLabel);

		amountLayout.addView(amountTitle, param8);

		amountInput = new EditText(appContext);
		amountInput.setHint(UiStrings.inputHint);
		amountInput.setSingleLine();
		amountInput.setTextSize(LayoutDimens.textSize);
		amountInput.setBackgroundResource(0);
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

		int maxLength = UiStrings.inputMaxLength;
		InputFilter.LengthFilter maxLenthFilter = new InputFilter.LengthFilter(
				maxLength);

		InputFilter[] filters = new InputFilter[] {
				maxLenthFilter,
		};
		amountInput.setFilters(filters);
		LayoutParams param9 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		amountLayout.addView(amountInput, param9);

		// 带下划线的链接文字
		String strNoCardPwd = "<u>" + UiStrings.noCardPwdText + "</u>";
		TextView txtNoCardPwd = new TextView(appContext);
		LayoutParams param81 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		txtNoCardPwd.setTextSize(LayoutDimens.textSize);

		txtNoCardPwd.setPadding(LayoutDimens.linkPaddingLeft, LayoutDimens.linkPaddingTop, 0, 0);
		txtNoCardPwd.setText(Html.fromHtml(strNoCardPwd));
		txtNoCardPwd.setTextColor(Color.BLUE);
		cardCheckLayout.addView(txtNoCardPwd, param81);

		// 选中协议
		LinearLayout checklayout = new LinearLayout(appContext);
		checklayout.setOrientation(LinearLayout.HORIZONTAL);
		checklayout.setPadding(0, LayoutDimens.agreeRowPaddingTop, 0, 0);
		cardCheckLayout.addView(checklayout, matchWrapParam);
		// 同意选项
		agreeCheckBox = new CheckBox(appContext);
		agreeCheckBox.setText(UiStrings.agreeText);
		agreeCheckBox.setTextColor(Color.BLACK);
		agreeCheckBox.setTextSize(LayoutDimens.textSize);
		LayoutParams param91 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		checklayout.addView(agreeCheckBox, param91);

		// 订单信息标题
		TextView textView = new TextView(appContext);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(LayoutDimens.textSize);
		textView.setPadding(0, LayoutDimens.tipsPaddingTop, 0,
				LayoutDimens.tipsPaddingBottom);

		textView.setText(UiStrings.orderInfoTitle);
		componentLayout.addView(textView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// 获取接收json
		try {
			pageData = PayRequestManager.getResultJson();

			// Skipped when the JSON is null or empty. Because openFlag and cardAccount are static
			// and are assigned only inside this branch, they then keep whatever an earlier
			// instance set.
			if (pageData != null && pageData.length() > 0) {
				String temp;
				// JSONObject.getString throws JSONException when a key is absent. The catch then
				// skips every later key in this block, so for example a missing "Openflag" also
				// leaves acct_typ, the mobile number, the merchant name and the URL unread.
				temp = pageData.getString("Openflag");

				// Only the exact text "0" turns open mode on. Empty, "1" or any other value turns
				// it off.
				if (!DialogUtils.isEmpty(temp) && "0".equals(temp)) {
					openFlag = true;

				} else {
					openFlag = false;
				}
				temp = pageData.getString("acct_typ");
				// Only "30" marks the account as a card account.
				if (!DialogUtils.isEmpty(temp) && "30".equals(temp)) {

					cardAccount = true;
				} else {

					cardAccount = false;
				}
				String mobile = pageData.getString("mobileNo");
				if (DialogUtils.isEmpty(mobile)) {
					// Empty values are stored as "" so the merchant line below shows nothing
					// rather than a missing value.
					mobile = "";
				}
				payInfo.setMobileNo(mobile);// 手机号
				String mer_name = pageData.getString("mer_name");
				if (DialogUtils.isEmpty(mer_name)) {
					mer_name = "";
				}
				payInfo.setMerName(mer_name);// 商户名称

				String apiurl = pageData.getString("url");
				if (DialogUtils.isEmpty(apiurl)) {
					apiurl = "";
				}
				payInfo.setApiUrl(apiurl);// api地址
			}
		} catch (JSONException e1) {
			String error = e1.getMessage();
		}

		// 订单信息视图
		LinearLayout extraLayout = new LinearLayout(appContext);
		extraLayout.setOrientation(LinearLayout.VERTICAL);
		extraLayout.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(appContext, "image/ccb_pay_listbg.9.png"));
		extraLayout.setPadding(6, 12, 6, 12);
		componentLayout.addView(extraLayout);
		@SuppressWarnings("unchecked")
		Map map = PayMain.getOrderMap();
		// Values are cast to String. A missing ORDERID or PAYMENT is stored as "", which leaves
		// the summary label with no value after it.
		if (map != null && map.size() > 0) {
			// 订单号
			String merchant = (String) map.get("ORDERID");
			queryInfo.setOrderId(DialogUtils.isEmpty(merchant) ? "" : merchant);
			String payment = (String) map.get("PAYMENT");
			queryInfo.setPayment(DialogUtils.isEmpty(payment) ? "" : payment);
		}
		String[] orderData1 = com.symetor.pay.account.AccountPayInputActivity.getOrderData();
		if (orderData1 != null && orderData1.length > 0) {
			// 卡号
			cardNumber = orderData1[0];
		} else {
			cardNumber = "";
		}

		// 商户
		DialogUtils.addBlackText(extraLayout, UiStrings.merchantLabel + payInfo.getMerName(),
				appContext);
		// 分隔行
		DialogUtils.addDivider(extraLayout, appContext);

		// 订单号
		DialogUtils.addBlackText(extraLayout, UiStrings.orderIdLabel + queryInfo.getOrderId(),
				appContext);
		// 分隔行
		DialogUtils.addDivider(extraLayout, appContext);
		// 金额
		DialogUtils.addBlackText(extraLayout, UiStrings.paymentLabel
				+ queryInfo.getPayment() + UiStrings.amountUnit, appContext);
		// 分隔行
		DialogUtils.addDivider(extraLayout, appContext);
		// 卡号
		DialogUtils.addBlackText(extraLayout, UiStrings.cardNumberLabel + cardNumber, appContext);

		// 短信验证信息展示
		// 获取接接口参数
		try {
			// This block catches Exception, so a missing key, a failed number parse or a null
			// pageData all stop it at that point. For example, when "maxTime" is absent,
			// msgIndexValue, FlowNo, BRANCHID, mobileNo, USERID and smsContext are all left unset.
			msgIndex = pageData.getString("msgIndex");
			payInfo.setMsgIndex(DialogUtils.isEmpty(msgIndex) ? "" : msgIndex);// 短信序号
			resentCount = pageData.getString("resentCount");

			if (DialogUtils.isEmpty(resentCount)) {
				resentCount = "3";
			}
			// resentCount is either the JSON value or the default "3", so resentCountValue becomes
			// 3 when the JSON leaves it empty.
			resentCountValue = Integer.valueOf(resentCount);
			payInfo.setResentCount(resentCount);// 重发次数
			smsUrl = pageData.getString("smsUrl");
			payInfo.setSmsUrl(DialogUtils.isEmpty(smsUrl) ? "" : smsUrl);

			maxTime = pageData.getString("maxTime");
			if (DialogUtils.isEmpty(maxTime)) {
				maxTime = "60";
			}
			// Parsed after the maxTime default has been applied. A non-numeric msgIndex throws
			// NumberFormatException here, which ends the block before FlowNo is read.
			msgIndexValue = Integer.valueOf(msgIndex);
			payInfo.setMaxTime(maxTime);
			flowNo = pageData.getString("FlowNo");
			payInfo.setFlowNo(DialogUtils.isEmpty(flowNo) ? "" : flowNo);
			branchId = pageData.getString("BRANCHID");
			payInfo.setBranchId(DialogUtils.isEmpty(branchId) ? "" : branchId);
			// Reads mobileNo a second time and overwrites the value set in the first block, using
			// the same empty-to-"" rule.
			mobileNo = pageData.getString("mobileNo");
			// 设置手机号
			payInfo.setMobileNo(DialogUtils.isEmpty(mobileNo) ? "" : mobileNo);
			userId = pageData.getString("USERID");
			payInfo.setUserId(DialogUtils.isEmpty(userId) ? "" : userId);

			smsContext = pageData.getString("smsContext");
			payInfo.setSmsContext(DialogUtils.isEmpty(smsContext) ? "" : smsContext);
		} catch (Exception e) {
			String error = e.getMessage();
		}

		// 短信验证码提示信息 页面展示
		TextView smsLabel = new TextView(appContext);
		smsLabel.setTextColor(Color.BLACK);
		smsLabel.setTextSize(LayoutDimens.textSize);
		smsLabel.setPadding(0, LayoutDimens.smsLabelPaddingTop, 0,
				LayoutDimens.smsLabelPaddingBottom);

		// Shows the server-supplied SMS prompt. It stays unset if the block above stopped before
		// reaching smsContext.
		smsLabel.setText(smsContext);
		componentLayout.addView(smsLabel, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// 短信验证码输入与重发按钮
		LinearLayout smsLayout = new LinearLayout(appContext);
		smsLayout.setOrientation(LinearLayout.HORIZONTAL);
		smsLayout.setGravity(Gravity.CENTER_VERTICAL);
		componentLayout.addView(smsLayout, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		smsInput = new EditText(appContext);

		smsInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		smsInput.setSingleLine();

		// Uses the same maximum length as the amount field.
		int smslength = UiStrings.inputMaxLength;
		InputFilter.LengthFilter smslengthFilter = new InputFilter.LengthFilter(
				smslength);

		InputFilter[] sms = new InputFilter[] {
				smslengthFilter,
		};
		smsInput.setFilters(sms);
		// The hint embeds msgIndex as it came from the JSON, for example prefix + "2" + suffix. It
		// reads "null" in the middle if that value was never read.
		smsInput.setHint(UiStrings.smsHintPrefix + msgIndex + UiStrings.smsHintSuffix);
		smsInput.setTextSize(LayoutDimens.smsInputTextSize);
		smsLayout.addView(smsInput, matchWrapParam);

		resendButton = new Button(appContext);
		resendButton.setText(UiStrings.countdownPrefix + maxTime + UiStrings.countdownSuffix);
		// Starts unclickable with the inactive button image. The label starts at the full time,
		// for example prefix + "60" + suffix.
		resendButton.setClickable(false);

		resendButton.setTextSize(LayoutDimens.resendButtonTextSize);
		resendButton.setGravity(Gravity.CENTER);
		resendButton.setTextColor(Color.WHITE);
		resendButton.setBackgroundDrawable(AssetDrawables.loadDrawable(
				appContext, "image/ccb_pay_button_unonclick.png"));
		LayoutParams buttonParam = new LayoutParams(LayoutDimens.resendButtonWidth,
				LayoutDimens.resendButtonHeight);
		buttonParam.setMargins(LayoutDimens.resendButtonMarginLeft, LayoutDimens.resendButtonMarginTop,
				LayoutDimens.resendButtonMarginRight, LayoutDimens.resendButtonMarginBottom);
		smsLayout.addView(resendButton, buttonParam);
		// 发送验证码时间
		if (!"".equals(maxTime) && null != maxTime) {
			countdownTimer = new ResendCountDownTimer(this,
					Integer.valueOf(maxTime) * 1000);
			countdownTimer.start(); // 开始计时
		}

		// 短信说明文字
		TextView smsNoticeView = new TextView(appContext);
		smsNoticeView.setTextColor(Color.BLACK);
		smsNoticeView.setTextSize(LayoutDimens.textSize);
		smsNoticeView.setPadding(0, LayoutDimens.smsNoticePaddingTop, 0,
				LayoutDimens.smsNoticePaddingBottom);
		smsNoticeView.setText(UiStrings.smsNoticeText);
		componentLayout.addView(smsNoticeView, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// 按钮区域根容器
		LinearLayout buttonLayout = new LinearLayout(appContext);
		buttonLayout.setOrientation(LinearLayout.VERTICAL);
		buttonLayout.setPadding(LayoutDimens.buttonAreaPaddingLeft, LayoutDimens.buttonAreaPaddingTop,
				LayoutDimens.buttonAreaPaddingRight, 0);
		componentLayout.addView(buttonLayout, wrapWrapParam);

		// 按钮输入行容器
		LinearLayout buttonInputLayout = new LinearLayout(appContext);
		buttonInputLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The confirm and cancel buttons both use weight 2 in this row, so they split its width
		// evenly.
		componentLayout.addView(buttonInputLayout, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 4));

		okButton = new Button(appContext);
		okButton.setText(UiStrings.confirmText);
		okButton.setTextSize(LayoutDimens.textSize);
		okButton.setGravity(Gravity.CENTER);
		okButton.setTextColor(Color.WHITE);
		okButton.setBackgroundDrawable(AssetDrawables.loadDrawable(appContext,
				"image/ccb_pay_button.png"));
		LayoutParams okParam = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 2);
		buttonInputLayout.addView(okButton, okParam);

		cancelButton = new Button(appContext);
		cancelButton.setText(UiStrings.cancelText);
		cancelButton.setTextSize(LayoutDimens.textSize);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setTextColor(Color.WHITE);
		cancelButton.setBackgroundDrawable(AssetDrawables.loadDrawable(
				appContext, "image/ccb_pay_button.png"));
		LayoutParams cancelParam = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 2);
		buttonInputLayout.addView(cancelButton, cancelParam);

		// 初始化视图
		if (openFlag) { // 用户版
			cardCheckLayout.setVisibility(View.VISIBLE);

			// 数字键盘
			NumberKeyboard nkb = new NumberKeyboard();
			nkb.setup(appContext, codeInput, true, 6);
			if (cardAccount) {
				tipstext.setVisibility(View.VISIBLE);
				separate2.setVisibility(View.VISIBLE);
				drawPwdLayout.setVisibility(View.VISIBLE);
				separate4.setVisibility(View.VISIBLE);
				amountLayout.setVisibility(View.VISIBLE);
			}
			txtNoCardPwd.setClickable(true);
			// The underlined text becomes clickable only here. Outside open mode it is hidden
			// together with its parent block.
			txtNoCardPwd.setOnClickListener(new ConfirmPayClickListener(this));
		}

		// 数字键盘
		NumberKeyboard nkb = new NumberKeyboard();
		nkb.setup(appContext, smsInput, false, 1024);

		okButton.setOnClickListener(new ConfirmSubmitClickListener(this));
		cancelButton.setOnClickListener(new CancelPayClickListener(this));

		// One receiver instance is registered under two filters. A single unregisterReceiver call
		// on that instance removes both registrations.
		closeReceiver = new MyBroadReceiver(this);

		registerReceiver(closeReceiver, new IntentFilter(
				"com.symetor.pay.CLOSE_CCBPAY"));
		registerReceiver(closeReceiver, new IntentFilter(
				"com.symetor.pay.CLOSEING_CONFIRM_CCBPAY"));

	}

	/**
	 * Returns the flag set by the most recent onCreate that read a non-empty JSON. It is false
	 * before any such read.
	 */
	public static boolean getOpenFlag() {
		return openFlag;
	}

	public static boolean getCardAccount() {
		return cardAccount;
	}

	/**
	 * Static, so the value is shared by all instances and outlives this activity.
	 */
	static boolean openFlag = false; // 是否为开放版

	static boolean cardAccount = false;// 取款账户是否为卡账户，默认为非卡账户

	/**
	 * Unregisters here and nulls the field, so that the later onDestroy does not unregister the
	 * same receiver a second time. Unregistering twice makes Android throw
	 * IllegalArgumentException.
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
	 * Covers a destroy without finish, such as a configuration change, and stops the resend
	 * countdown with the screen.
	 */
	@Override
	protected void onDestroy() {
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
			closeReceiver = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 确认退出dialog
	 */
	public final void showConfirmDialog(String msg) {
		new AlertDialog.Builder(appContext).setTitle(UiStrings.dialogTitle)
				.setMessage(msg)
				.setPositiveButton(UiStrings.confirmButtonText, new ExitDialogOkListener(this))
				.setNegativeButton(UiStrings.dialogCancelText, new CloseDialogClickListener(this))
				.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			AccountPayInputActivity.resetAndReload(appContext);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 获取接收数据
	// 参数
	private QueryParams queryInfo;
	/**
	 * Collects the values parsed from the result JSON. Unlike queryInfo it is package-private, not
	 * private.
	 */
	PayParams payInfo;
	CCBWebviewLauncher cm;

	CheckBox agreeCheckBox;
	private Button okButton;// 确定按钮
	private Button cancelButton;// 取消按钮
	String[] pendingArgs;
	Context appContext;

	// 视图
	private LinearLayout.LayoutParams fillParent = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

	private LinearLayout.LayoutParams matchWrapParam = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

	private LinearLayout.LayoutParams wrapWrapParam = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	/**
	 * A static nested class that keeps an explicit reference to the activity. It finishes that
	 * activity for any intent matching either registered filter, without inspecting the intent.
	 */
	public static class MyBroadReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			activity.finish();
		}

		final AccountPayConfirmActivity activity;

		public MyBroadReceiver(AccountPayConfirmActivity activity) {
			super();
			this.activity = activity;
		}
	}
}
