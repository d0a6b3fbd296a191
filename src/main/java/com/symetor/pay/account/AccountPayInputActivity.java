/*
 * Builds a payment input screen entirely in code: an order summary (order id and amount from
 * PayMain.getOrderMap), an account number field with a save toggle, a numeric code field beside a
 * server-loaded image, a mobile field driven by NumberKeyboard, and confirm and cancel buttons.
 * onCreate first picks a LayoutDimens size set from the screen's shorter side, because every view
 * built after that reads those static dimensions. Static fields keep the most recently created
 * instance and its account and mobile fields, so the static helpers resetAndReload and
 * setAccountText only work after onCreate has run. One broadcast receiver, registered for three
 * actions, finishes the screen, and it is unregistered exactly once, from whichever of finish or
 * onDestroy runs first.
 */
package com.symetor.pay.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.symetor.pay.PayMain;
import com.symetor.pay.accountdb.AccountDao;
import com.symetor.pay.crypto.DesEncryptTool;
import com.symetor.pay.res.LayoutDimens;
import com.symetor.pay.res.UiStrings;
import com.symetor.pay.keyboard.NumberKeyboard;
import com.symetor.pay.model.QueryParams;
import com.symetor.pay.net.ServerConfig;
import com.symetor.pay.ui.AssetDrawables;
import com.symetor.pay.ui.DialogUtils;
import com.symetor.pay.ui.DrawableLoader;
import com.symetor.pay.ui.WindowStyler;

import java.util.Map;

public class AccountPayInputActivity extends Activity {

	// UI 元素
	private Button confirmButton;
	private Button cancelButton;
	private TextView refreshCaptchaView;
	private ImageView mapPointIcon;
	public static String accountToSave;
	ImageView verifyIcon;
	EditText codeInput;
	ProgressBar loadingBar; // 加载进度指示

	/**
	 * The arguments -1 and -2 are MATCH_PARENT and WRAP_CONTENT. These three instances are shared
	 * by many addView calls below, so changing one changes every view that uses it.
	 */
	private LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, -1);
	private LinearLayout.LayoutParams matchWidthWrapParams = new LinearLayout.LayoutParams(-1, -2);
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-2, -2);

	private DrawableLoader imageLoader;
	AccountDao accountDao;
	NumberKeyboard secureInputHelper; // 数字键盘
	static String[] orderData;
	static EditText accountInput;
	/**
	 * Set to null right after unregistering, so that finish and onDestroy never unregister it
	 * twice.
	 */
	private MyBroadReceiver closeReceiver = null;
	ToggleButton saveToggle;
	DesEncryptTool encryptor;

	static EditText mobileInput;
	/**
	 * Holds the last instance whose onCreate ran. The static resetAndReload calls through it.
	 */
	private static AccountPayInputActivity instance;
	/**
	 * Cleared by requestCaptcha while the image request is pending.
	 */
	public boolean canSubmit = true;
	public static boolean saveAccount = false;
	private QueryParams orderState; // 支付参数
	/**
	 * Holds this activity itself as the Context, and is assigned before any view is created,
	 * because every constructor below uses it.
	 */
	static Context appContext;

	public static String[] getOrderData() {
		return orderData;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		instance = this;
		appContext = this;
		// These helpers are created before the layout so that requestCaptcha can use imageLoader
		// and the order panel can read orderState.
		this.accountDao = new AccountDao(appContext);
		this.encryptor = new DesEncryptTool();
		this.imageLoader = new DrawableLoader();
		this.orderState = new QueryParams();
		WindowStyler.setupWindow(appContext, getWindow());
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// 按屏幕较短边选择尺寸配置
		int i = displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;

		// Example: a 720x1280 screen gives 720 as the shorter side, so the 720 set applies. A
		// 1080x1920 screen gives 1080, so the 1080 set applies.
		if (i >= 1080) {
			LayoutDimens.applyFor1080();
		} else if (i >= 800) {
			LayoutDimens.applyFor800();
		} else if (i >= 720) {
			LayoutDimens.applyFor720();
		} else if (i >= 640) {
			LayoutDimens.applyFor640();
		} else if (i >= 540) {
			// Shorter sides from 540 to 639 take the same 480 set as the next branch.
			LayoutDimens.applyFor480();
		} else if (i >= 480) {
			LayoutDimens.applyFor480();
		} else if (i >= 320) {
			LayoutDimens.applyFor320();
		} else if (i >= 240) {
			LayoutDimens.applyFor240();
		} else if (i < 240) {
			// Any side under 240 falls back to the smallest set, so some set is chosen for every
			// size.
			LayoutDimens.applyFor240();
		}
		// This is the vertical root (orientation 1). It carries the page background and holds the
		// title bar and the scrolling content.
		LinearLayout linearLayout = new LinearLayout(appContext);
		linearLayout.setOrientation(1);
		linearLayout.setId(0);
		linearLayout.setBackgroundDrawable(AssetDrawables.loadDrawable(appContext, "image/ccb_pay_page_background0.jpg"));
		setContentView(linearLayout, this.fillParams);
		// This zero-height view is focusable in touch mode and comes before the input fields, so
		// it gives the window a focus target ahead of them.
		View view = new View(appContext);
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(-1, 0);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		linearLayout.addView(view, viewParams);
		RelativeLayout relativeLayout = new RelativeLayout(appContext);
		// The height comes from the LayoutDimens set chosen above. That is why the size selection
		// has to happen first.
		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(-1, LayoutDimens.titleBarHeight);
		relativeLayout.setBackgroundDrawable(AssetDrawables.loadDrawable(appContext, "image/ccb_pay_title_background.png"));
		relativeLayout.setPadding(10, 10, 10, 10);
		linearLayout.addView(relativeLayout, titleBarParams);
		TextView textView = new TextView(appContext);
		// -1 is opaque white. Gravity 17 centers the title text, and CENTER_IN_PARENT keeps it
		// centered even when the menu button is added on the right.
		textView.setTextColor(-1);
		textView.setTextSize(LayoutDimens.titleTextSize);
		DialogUtils.setStateText(textView);
		textView.setGravity(17);
		RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(-2, LayoutDimens.titleBarHeight);
		titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(textView, titleTextParams);
		// A missing or empty ORDERID or PAYMENT becomes "", so the summary lines still show their
		// labels. A null or empty map leaves orderState as new QueryParams() left it.
		Map orderMap = PayMain.getOrderMap();
		if (orderMap != null && orderMap.size() > 0) {
			String str = (String) orderMap.get("ORDERID");
			this.orderState.setOrderId(DialogUtils.isEmpty(str) ? "" : str);

			String payment = (String) orderMap.get("PAYMENT");
			this.orderState.setPayment(DialogUtils.isEmpty(payment) ? "" : payment);
			// Calling equals on the literal means a missing key yields false rather than an
			// exception. The menu button appears only when the value matches exactly.
			if ("CCBBANKPAY".equals(orderMap.get("CCBBANKPAY"))) {
				Button button = new Button(appContext);
				button.setTextColor(-1);
				button.setTextSize(LayoutDimens.titleButtonTextSize);
				button.setText(UiStrings.menuButtonText);
				button.setGravity(17);
				button.setBackgroundDrawable(AssetDrawables.loadDrawable(appContext, "image/ccb_pay_title_menu_button.png"));
				button.setPadding(LayoutDimens.menuButtonPaddingLeft, LayoutDimens.menuButtonPaddingTop,  LayoutDimens.menuButtonPaddingRight, LayoutDimens.menuButtonPaddingBottom);
				RelativeLayout.LayoutParams menuButtonParams = new RelativeLayout.LayoutParams(-2, LayoutDimens.titleButtonHeight);
				menuButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				relativeLayout.addView(button, menuButtonParams);
				// The listener receives this activity, as do all the other listeners wired below.
				button.setOnClickListener(new BroadcastAndFinishClickListener(this));
			}
		}


		// Everything below the title bar sits in this scroll view, so the form stays reachable on
		// short screens once the keyboard is shown.
		ScrollView scrollView = new ScrollView(appContext);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		linearLayout.addView(scrollView, this.matchWidthWrapParams);
		LinearLayout linearLayout2 = new LinearLayout(appContext);
		linearLayout2.setOrientation(1);
		linearLayout2.setPadding(LayoutDimens.contentPaddingLeft, LayoutDimens.contentPaddingTop, LayoutDimens.contentPaddingRight, LayoutDimens.contentPaddingBottom);
		scrollView.addView(linearLayout2, this.matchWidthWrapParams);
		LinearLayout linearLayout3 = new LinearLayout(appContext);
		linearLayout3.setOrientation(1);
		linearLayout3.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(appContext, "image/ccb_pay_listbg.9.png"));
		linearLayout3.setPadding(6, 12, 6, 12);
		linearLayout2.addView(linearLayout3);
		// Each summary line is a label followed by a value. For example, the amount line is
		// amountLabel + payment + amountUnit, added through DialogUtils.
		DialogUtils.addBlackText(linearLayout3, new StringBuilder(String.valueOf(UiStrings.orderIdLabel)).append(this.orderState.getOrderId()).toString(), appContext);
		DialogUtils.addDivider(linearLayout3, appContext);
		DialogUtils.addRedText(linearLayout3, new StringBuilder(String.valueOf(UiStrings.amountLabel)).append(this.orderState.getPayment()).append(UiStrings.amountUnit).toString(), appContext);
		LinearLayout linearLayout4 = new LinearLayout(appContext);
		linearLayout4.setOrientation(1);
		linearLayout4.setPadding(LayoutDimens.spacerPaddingLeft, LayoutDimens.spacerPaddingTop, LayoutDimens.spacerPaddingRight, 0);
		// This layout holds no children. Its padding alone makes the gap between the summary panel
		// and the input panel.
		linearLayout2.addView(linearLayout4, this.wrapParams);
		LinearLayout linearLayout5 = new LinearLayout(appContext);
		linearLayout5.setOrientation(1);
		linearLayout5.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(appContext, "image/ccb_pay_listbg.9.png"));
		linearLayout5.setPadding(6, 12, 6, 12);
		linearLayout2.addView(linearLayout5, this.matchWidthWrapParams);
		LinearLayout linearLayout6 = new LinearLayout(appContext);
		linearLayout6.setOrientation(0);
		linearLayout6.setPadding(LayoutDimens.accountRowPaddingLeft, LayoutDimens.accountRowPaddingTop, 0, 0);
		linearLayout5.addView(linearLayout6, this.matchWidthWrapParams);
		TextView textView2 = new TextView(appContext);
		// The label and the input share the row by LayoutDimens weights, and the map icon has a
		// fixed size from the same set.
		LinearLayout.LayoutParams accountLabelParams = new LinearLayout.LayoutParams(-1, -2, LayoutDimens.accountLabelWeight);
		textView2.setTextColor(-16777216);
		textView2.setTextSize(LayoutDimens.textSize);
		textView2.setText(UiStrings.accountLabel);
		linearLayout6.addView(textView2, accountLabelParams);
		accountInput = new EditText(appContext);
		accountInput.setHint(UiStrings.inputHint);
		accountInput.setSingleLine();
		accountInput.setTextSize(LayoutDimens.textSize);
		accountInput.setPadding(0, LayoutDimens.accountInputPaddingTop, 0, 0);
		accountInput.setBackgroundResource(0);
		// The account field accepts at most 30 characters, and input type 2 (TYPE_CLASS_NUMBER)
		// asks for a numeric keyboard.
		accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		accountInput.setInputType(2);
		LinearLayout.LayoutParams accountInputParams = new LinearLayout.LayoutParams(-1, -2, LayoutDimens.accountInputWeight);
		linearLayout6.addView(accountInput, accountInputParams);
		this.mapPointIcon = new ImageView(appContext);
		this.mapPointIcon.setPadding(0, 0, 0, 0);
		this.mapPointIcon.setBackgroundDrawable(AssetDrawables.loadDrawable(appContext, "image/ccb_pay_mappoint.png"));
		linearLayout6.addView(this.mapPointIcon, new LinearLayout.LayoutParams(LayoutDimens.mapIconWidth, LayoutDimens.mapIconHeight));
		DialogUtils.addDivider(linearLayout5, appContext);
		LinearLayout linearLayout7 = new LinearLayout(appContext);
		linearLayout7.setOrientation(0);
		linearLayout7.setPadding(5, 12, 6, 12);
		linearLayout5.addView(linearLayout7, this.matchWidthWrapParams);
		TextView textView3 = new TextView(appContext);
		textView3.setTextColor(-16777216);
		textView3.setTextSize(LayoutDimens.textSize);
		textView3.setPadding(0, LayoutDimens.toggleLabelPaddingTop, 0, 0);
		textView3.setText(UiStrings.saveAccountLabel);
		linearLayout7.addView(textView3, new LinearLayout.LayoutParams(-2, -2, 3.0f));
		LinearLayout linearLayout8 = new LinearLayout(appContext);
		linearLayout8.setOrientation(1);
		LinearLayout.LayoutParams toggleLayoutParams = new LinearLayout.LayoutParams(-2, LayoutDimens.toggleHeight, 2.0f);
		// Gravity 5 pushes the toggle to the right edge of its cell. The label uses weight 3 and
		// the toggle cell weight 2.
		linearLayout8.setGravity(5);
		linearLayout7.addView(linearLayout8, toggleLayoutParams);
		this.saveToggle = new ToggleButton(appContext);
		this.saveToggle.setTextOff("");
		this.saveToggle.setTextOn("");
		// The toggle starts unchecked and has empty on/off text, so only its background drawable
		// is visible.
		this.saveToggle.setChecked(false);
		this.saveToggle.setBackgroundDrawable(AssetDrawables.loadDrawable(appContext, "image/ccb_pay_close.png"));
		linearLayout8.addView(this.saveToggle, new LinearLayout.LayoutParams(LayoutDimens.toggleWidth, LayoutDimens.toggleHeight, 2.0f));
		DialogUtils.addDivider(linearLayout5, appContext);
		LinearLayout linearLayout9 = new LinearLayout(appContext);
		linearLayout9.setOrientation(0);
		linearLayout9.setPadding(5, 6, 6, 6);
		linearLayout5.addView(linearLayout9, this.matchWidthWrapParams);
		TextView textView4 = new TextView(appContext);
		textView4.setTextColor(-16777216);
		textView4.setTextSize(LayoutDimens.textSize);
		textView4.setText(UiStrings.codeLabel);
		linearLayout9.addView(textView4, new LinearLayout.LayoutParams(-2, -2));
		this.codeInput = new EditText(appContext);
		this.codeInput.setHint(UiStrings.inputHint);
		this.codeInput.setSingleLine();
		this.codeInput.setTextSize(LayoutDimens.textSize);
		this.codeInput.setBackgroundResource(0);
		// The code field takes at most 4 numeric characters.
		this.codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		this.codeInput.setInputType(2);
		LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(-1, -2, 1.0f);
		linearLayout9.addView(this.codeInput, codeInputParams);
		DialogUtils.addDivider(linearLayout5, appContext);
		LinearLayout linearLayout10 = new LinearLayout(appContext);
		linearLayout10.setOrientation(0);
		linearLayout10.setGravity(17);
		linearLayout10.setPadding(5, 0, 6, 0);
		linearLayout5.addView(linearLayout10, this.matchWidthWrapParams);
		LinearLayout linearLayout11 = new LinearLayout(appContext);
		linearLayout11.setOrientation(0);
		LinearLayout.LayoutParams mobileLayoutParams = new LinearLayout.LayoutParams(-1, -2, 2.0f);
		linearLayout11.setGravity(3);
		linearLayout10.addView(linearLayout11, mobileLayoutParams);
		TextView textView5 = new TextView(appContext);
		textView5.setTextColor(-16777216);
		textView5.setTextSize(LayoutDimens.textSize);
		textView5.setText(UiStrings.mobileLabel);
		linearLayout11.addView(textView5, this.wrapParams);
		// No length filter is set on this field. It is the field handed to NumberKeyboard below.
		mobileInput = new EditText(appContext);
		mobileInput.setHint(UiStrings.inputHint);
		mobileInput.setSingleLine();
		mobileInput.setTextSize(LayoutDimens.textSize);
		mobileInput.setBackgroundResource(0);
		mobileInput.setInputType(2);
		LinearLayout.LayoutParams mobileInputParams = new LinearLayout.LayoutParams(-1, -2, 2.0f);
		linearLayout11.addView(mobileInput, mobileInputParams);
		// The frame stacks verifyIcon and loadingBar in the same spot. requestCaptcha switches
		// which one is visible.
		FrameLayout frameLayout = new FrameLayout(appContext);
		linearLayout10.addView(frameLayout, this.wrapParams);
		this.verifyIcon = new ImageView(appContext);
		this.verifyIcon.setPadding(0, LayoutDimens.captchaIconPaddingTop, 0, 0);
		// Visibility 4 (INVISIBLE) keeps the icon's space in the layout, so the row does not shift
		// when the image appears.
		this.verifyIcon.setVisibility(4);
		frameLayout.addView(this.verifyIcon, new FrameLayout.LayoutParams(LayoutDimens.captchaIconWidth, LayoutDimens.captchaIconHeight));
		this.loadingBar = new ProgressBar(appContext);
		frameLayout.addView(this.loadingBar);
		this.refreshCaptchaView = new TextView(appContext);
		this.refreshCaptchaView.setClickable(true);
		this.refreshCaptchaView.setPadding(LayoutDimens.refreshCaptchaPaddingLeft, LayoutDimens.refreshCaptchaPaddingTop, 0, LayoutDimens.refreshCaptchaPaddingBottom);
		this.refreshCaptchaView.setTextSize(LayoutDimens.textSize);
		this.refreshCaptchaView.setText(UiStrings.refreshCaptchaText);
		linearLayout10.addView(this.refreshCaptchaView, this.wrapParams);
		// Like linearLayout4, this layout holds no children and only adds padding above the button
		// row.
		LinearLayout linearLayout12 = new LinearLayout(appContext);
		linearLayout12.setOrientation(1);
		linearLayout12.setPadding(LayoutDimens.buttonAreaPaddingLeft, LayoutDimens.buttonAreaPaddingTop, LayoutDimens.buttonAreaPaddingRight, 0);
		linearLayout2.addView(linearLayout12, this.wrapParams);
		LinearLayout linearLayout13 = new LinearLayout(appContext);
		linearLayout13.setOrientation(0);
		// Confirm and cancel both use weight 2 inside a full-width row, so they split its width
		// equally.
		linearLayout2.addView(linearLayout13, new LinearLayout.LayoutParams(-1, -2, 4.0f));
		this.confirmButton = new Button(appContext);
		this.confirmButton.setText(UiStrings.confirmText);
		this.confirmButton.setTextSize(LayoutDimens.textSize);
		this.confirmButton.setGravity(17);
		this.confirmButton.setTextColor(-1);
		this.confirmButton.setBackgroundDrawable(AssetDrawables.loadDrawable(appContext, "image/ccb_pay_button.9.png"));
		LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(-1, -2, 2.0f);
		linearLayout13.addView(this.confirmButton, confirmButtonParams);
		this.cancelButton = new Button(appContext);
		this.cancelButton.setText(UiStrings.cancelText);
		this.cancelButton.setTextSize(LayoutDimens.textSize);
		this.cancelButton.setGravity(17);
		this.cancelButton.setTextColor(-1);
		this.cancelButton.setBackgroundDrawable(AssetDrawables.loadDrawable(appContext, "image/ccb_pay_button.9.png"));
		LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(-1, -2, 2.0f);
		linearLayout13.addView(this.cancelButton, cancelButtonParams);
		// The keyboard is bound to mobileInput only. The arguments false and 1024 are passed
		// through as they stand.
		this.secureInputHelper = new NumberKeyboard();
		this.secureInputHelper.setup(appContext, mobileInput, false, 1024);
		this.mapPointIcon.setOnClickListener(new OpenHistoryClickListener(this));
		this.saveToggle.setOnClickListener(new ToggleSwitchClickListener(this));
		// This must come after verifyIcon and loadingBar are created, because requestCaptcha
		// changes their visibility.
		requestCaptcha(appContext);
		// Html.fromHtml with <u> underlines the refresh text, and -16776961 is opaque blue.
		this.refreshCaptchaView.setText(Html.fromHtml(new StringBuilder("<u>").append(UiStrings.refreshCaptchaText).append("</u>").toString()));
		this.refreshCaptchaView.setTextColor(-16776961);
		this.refreshCaptchaView.setClickable(false);
		this.refreshCaptchaView.setOnClickListener(new RefreshCaptchaClickListener(this));
		// The account field gets both a focus listener and a click listener, so either a focus
		// change or a tap reaches the masked-input handling.
		accountInput.setOnFocusChangeListener(new MaskedInputFocusListener(this));
		accountInput.setOnClickListener(new MaskedInputClickListener(this));
		this.confirmButton.setOnClickListener(new PaymentSubmitClickListener(this));
		this.cancelButton.setOnClickListener(new FinishActivityClickListener(this));
		// A single receiver object is registered for three actions, and unregistering it once
		// removes all three.
		this.closeReceiver = new MyBroadReceiver(this);
		registerReceiver(this.closeReceiver, new IntentFilter("com.symetor.pay.CLOSE_CCBPAY"));
		registerReceiver(this.closeReceiver, new IntentFilter("com.symetor.pay.CANCEL_CCBPAY"));
		registerReceiver(this.closeReceiver, new IntentFilter("com.symetor.pay.CLOSEING_INPUT_CCBPAY"));
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * The image URL is the decoded host followed by the decoded image path. The load runs
	 * asynchronously with a CaptchaImageCallback. Meanwhile the image is hidden, the progress bar
	 * is shown and canSubmit is false, so calling this before verifyIcon and loadingBar exist
	 * would throw.
	 */
	public final void requestCaptcha(Context context) {
		String str = new StringBuilder(ServerConfig.decode(ServerConfig.hostCodes)).append(ServerConfig.decode(ServerConfig.imagePathCodes)).toString();
		this.imageLoader.loadDrawableAsync(context, str, new CaptchaImageCallback(this, context));
		this.canSubmit = false;
		this.verifyIcon.setVisibility(4);
		this.loadingBar.setVisibility(0);
	}

	/**
	 * Clears mobileInput first, then reloads the image on the latest instance. Both statics are
	 * set in onCreate, so this must not run before an instance exists.
	 */
	public static void resetAndReload(Context context) {
		mobileInput.getText().clear();
		instance.requestCaptcha(context);
	}

	/**
	 * Writes into the account field of the last created instance, for example when a stored
	 * account is picked.
	 */
	public static void setAccountText(String str) {
		accountInput.setText(str);
	}

	@Override
	public void finish() {
		if (this.closeReceiver != null) {
			unregisterReceiver(this.closeReceiver);
			this.closeReceiver = null;
		}
		super.finish();
	}

	/**
	 * Covers a destroy without finish, such as a configuration change.
	 */
	@Override
	protected void onDestroy() {
		if (this.closeReceiver != null) {
			unregisterReceiver(this.closeReceiver);
			this.closeReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * A static nested class that holds an explicit reference to the activity. It ignores the
	 * intent's contents, so any of the three registered actions finishes the screen.
	 */
	public static class MyBroadReceiver extends BroadcastReceiver {
		final AccountPayInputActivity activity;

		public MyBroadReceiver(AccountPayInputActivity activity) {
			this.activity = activity;
		}

		public void onReceive(Context context, Intent intent) {
			// finish() also unregisters this receiver, so it stops receiving after the first
			// broadcast.
			this.activity.finish();
		}
	}
}
