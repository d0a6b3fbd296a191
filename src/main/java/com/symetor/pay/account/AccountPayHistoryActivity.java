/*
 * Builds a payment-history screen entirely in code. It has a title bar, two tabs and a content
 * area that holds one of two pages: a list of locally stored accounts, or a list of pay records
 * with a select-all header. onCreate creates every view once and wires the listeners, and onResume
 * refills both lists from AccountDao each time the screen returns. Static helpers swap the visible
 * page and set the tab checks by reading the package-private fields directly. A receiver
 * registered for three broadcast actions finishes the activity, and finish and onDestroy each
 * unregister it at most once by nulling the field.
 */
package com.symetor.pay.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.pay.keyboard.AccountAdapter;
import com.symetor.pay.res.LayoutDimens;
import com.symetor.pay.res.UiStrings;
import com.symetor.pay.accountdb.AccountDao;
import com.symetor.pay.model.Account;
import com.symetor.pay.ui.AssetDrawables;
import com.symetor.pay.ui.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountPayHistoryActivity extends Activity {
	private TextView emptyTextView;
	private Button backButton;
	CheckBox selectAllCheckBox;
	private LinearLayout detailHeaderLayout;
	private ListView detailListView;

	/**
	 * -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Each instance is passed to several addView calls,
	 * so changing one of these objects changes the layout of every view that received it.
	 */
	private LinearLayout.LayoutParams matchParentParams = new LinearLayout.LayoutParams(-1, -1);
	private LinearLayout.LayoutParams wrapContentParams = new LinearLayout.LayoutParams(-1, -2);

	Context context;
	InputMethodManager inputMethodManager;

	RadioGroup topMenu;
	RadioButton leftRadioButton;
	RadioButton rightRadioButton;

	LinearLayout contentLayout;

	LinearLayout loginLayout;
	LinearLayout changeUserLayout;

	ListView accountListView;
	Button menuButton;
	AccountDao accountStore;
	/**
	 * Rebuilt by loadRecords on each resume, and stays null until the first onResume.
	 */
	HistoryAdapter recordAdapter;
	List records;
	private ListView emptyListView;
	private MyBroadReceiver receiver;
	/**
	 * Set by loadRecords: true when the store count is positive, false when the placeholder list
	 * is shown instead.
	 */
	boolean hasPayRecords = false;
	/**
	 * Holds the index last passed to showContent. It starts at 0, matching loginLayout being the
	 * first page attached.
	 */
	int currentIndex;
	/**
	 * Set by loadAccounts: true when the account list shows the no-record placeholder row instead
	 * of real accounts.
	 */
	boolean showingEmptyAccounts = false;

	/**
	 * Builds the view tree top to bottom: title bar, tab bar, then the content area. Both pages
	 * are created here, but only loginLayout is attached at first. Listeners and the broadcast
	 * receiver are set only after every view exists, since each listener is handed this activity
	 * and may touch its fields.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		accountStore = new AccountDao(context);

		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		final LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setId(0);
		rootLayout.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "image/ccb_pay_page_background0.jpg"));

		// The root is installed before its children are created, so each later addView attaches to
		// the already shown tree.
		setContentView(rootLayout, matchParentParams);

		final RelativeLayout titleLayout = new RelativeLayout(context);
		rootLayout.addView(titleLayout, new RelativeLayout.LayoutParams(-1, LayoutDimens.titleBarHeight));
		titleLayout.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "image/ccb_pay_title_background.png"));
		titleLayout.setPadding(LayoutDimens.titlePaddingLeft, LayoutDimens.titlePaddingTop, LayoutDimens.titlePaddingRight, LayoutDimens.titlePaddingBottom);

		backButton =new Button(context);
		final RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(-2, LayoutDimens.titleButtonHeight);
		backButton.setTextColor(0xffffffff);
		backButton.setTextSize(LayoutDimens.titleButtonTextSize);
		backButton.setText(UiStrings.backButtonText);
		backButton.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(context, "image/ccb_pay_title_back_button.9.png"));
		backButton.setGravity(Gravity.CENTER);
		backButton.setPadding(LayoutDimens.backButtonPaddingLeft, LayoutDimens.backButtonPaddingTop, LayoutDimens.backButtonPaddingRight, LayoutDimens.backButtonPaddingBottom);

		backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleLayout.addView(backButton, backButtonLayoutParams);
		// Hidden while the title bar is built and made visible again once the pages are set up.
		backButton.setVisibility(View.GONE);

		final TextView titleTextView = new TextView(context);
		final RelativeLayout.LayoutParams titleTextViewLayoutParams = new RelativeLayout.LayoutParams(-2, LayoutDimens.titleBarHeight);
		titleTextView.setTextColor(0xffffffff);
		titleTextView.setTextSize(LayoutDimens.titleTextSize);
		DialogUtils.setStateText(titleTextView);
		titleTextView.setGravity(Gravity.CENTER);
		titleTextViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayout.addView(titleTextView, titleTextViewLayoutParams);

		menuButton = new Button(context);
		final RelativeLayout.LayoutParams menuButtonLayoutParams = new RelativeLayout.LayoutParams(-2, LayoutDimens.titleButtonHeight);
		menuButton.setTextColor(0xffffffff);
		menuButton.setTextSize(LayoutDimens.titleButtonTextSize);
		menuButton.setText(UiStrings.clearButtonText);
		// Starts disabled and gone, and loadRecords hides it again whenever the store count is
		// zero.
		menuButton.setEnabled(false);
		menuButton.setGravity(Gravity.CENTER);
		menuButton.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(context, "image/ccb_pay_title_menu_button.9.png"));
		menuButton.setPadding(LayoutDimens.menuButtonPaddingLeft, LayoutDimens.menuButtonPaddingTop, LayoutDimens.menuButtonPaddingRight, LayoutDimens.menuButtonPaddingBottom);

		menuButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleLayout.addView(menuButton, menuButtonLayoutParams);
		menuButton.setVisibility(View.GONE);

		final RelativeLayout menuLayout = new RelativeLayout(context);
		final RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(-1, LayoutDimens.tabBarHeight);
		rootLayout.addView(menuLayout, menuLayoutParams);

		topMenu = new RadioGroup(context);
		topMenu.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "image/ccb_pay_login_firstlogin.png"));
		topMenu.setGravity(Gravity.CENTER_VERTICAL);
		final RelativeLayout.LayoutParams topMenuLayoutParams = new RelativeLayout.LayoutParams(-1, LayoutDimens.tabBarHeight);
		menuLayout.addView(topMenu, topMenuLayoutParams);

		// The radio buttons sit inside this RelativeLayout, not directly inside the RadioGroup.
		// The group therefore does not uncheck one tab when the other is checked, so checkLeftTab
		// and checkRightTab set both states by hand.
		final RelativeLayout radioLayout = new RelativeLayout(context);
		final RelativeLayout.LayoutParams radioLayoutParams = new RelativeLayout.LayoutParams(-1, LayoutDimens.tabBarHeight);
		topMenu.addView(radioLayout, radioLayoutParams);

		leftRadioButton = new RadioButton(context);
		leftRadioButton.setPadding(LayoutDimens.leftTabPaddingLeft, 0, 0, 0);
		leftRadioButton.setTextSize(LayoutDimens.textSize);
		leftRadioButton.setTextColor(0xffffffff);
		// A transparent button drawable removes the radio circle, so each tab shows only its text.
		leftRadioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
		final RelativeLayout.LayoutParams leftRadioButtonLayoutParams = new RelativeLayout.LayoutParams(-2, LayoutDimens.tabBarHeight);
		leftRadioButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		radioLayout.addView(leftRadioButton, leftRadioButtonLayoutParams);

		rightRadioButton = new RadioButton(context);
		rightRadioButton.setPadding(0, 0, LayoutDimens.rightTabPaddingRight, 0);
		rightRadioButton.setTextSize(LayoutDimens.textSize);
		// Gray, against the left tab's white, marks the right tab as unselected at start.
		rightRadioButton.setTextColor(0xff888888);
		rightRadioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
		final RelativeLayout.LayoutParams rightRadioButtonLayoutParams = new RelativeLayout.LayoutParams(-2, LayoutDimens.tabBarHeight);
		rightRadioButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		radioLayout.addView(rightRadioButton, rightRadioButtonLayoutParams);

		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(LayoutDimens.contentPaddingLeft, LayoutDimens.contentPaddingTop, LayoutDimens.contentPaddingRight, LayoutDimens.contentPaddingBottom);
		rootLayout.addView(contentLayout, matchParentParams);

		// 本地账号
		loginLayout = new LinearLayout(context);
		loginLayout.setId(0);
		loginLayout.setOrientation(LinearLayout.VERTICAL);

		accountListView = new ListView(context);
		loginLayout.addView(accountListView);
		// A zero cache color hint keeps the list from painting a solid color over its nine-patch
		// background while it scrolls.
		accountListView.setCacheColorHint(0);
		accountListView.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(context, "image/ccb_pay_listbg.9.png"));
		accountListView.setVerticalScrollBarEnabled(true);
		accountListView.setHorizontalScrollBarEnabled(true);
		accountListView.setPadding(
				LayoutDimens.accountListPaddingLeft,
				LayoutDimens.accountListPaddingTop,
				LayoutDimens.accountListPaddingRight,
				LayoutDimens.accountListPaddingBottom);
		// Made visible by loadAccounts when accounts exist in the store but none of them decodes.
		emptyTextView=new TextView(context);
		emptyTextView.setTextColor(0xff000000);
		emptyTextView.setTextSize(LayoutDimens.textSize);
		emptyTextView.setText(UiStrings.invalidAccountsTip);
		emptyTextView.setVisibility(View.GONE);
		loginLayout.addView(emptyTextView, wrapContentParams);

		// 注销
		changeUserLayout = new LinearLayout(context);
		changeUserLayout.setId(1);
		changeUserLayout.setOrientation(LinearLayout.VERTICAL);
		detailHeaderLayout = new LinearLayout(context);
		detailHeaderLayout.setGravity(Gravity.CENTER_VERTICAL);
		detailHeaderLayout.setOrientation(LinearLayout.HORIZONTAL);
		detailHeaderLayout.setVisibility(View.GONE);
		changeUserLayout.addView(detailHeaderLayout, wrapContentParams);
		selectAllCheckBox = new CheckBox(context);
		// Weight 1 lets the check box take the free width of the horizontal header row.
		LinearLayout.LayoutParams checkBoxParam = new LinearLayout.LayoutParams(-1, -2, 1);
		selectAllCheckBox.setTextColor(0xff000000);
		selectAllCheckBox.setTextSize(LayoutDimens.textSize);
		selectAllCheckBox.setText(UiStrings.selectAllText);
		detailHeaderLayout.addView(selectAllCheckBox, checkBoxParam);

		LinearLayout detailListLayout = new LinearLayout(context);
		detailListLayout.setOrientation(LinearLayout.VERTICAL);
		changeUserLayout.addView(detailListLayout, wrapContentParams);

		detailListView = new ListView(context);
		detailListView.setCacheColorHint(0);
		detailListView.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(context, "image/ccb_pay_listbg.9.png"));
		detailListView.setVerticalScrollBarEnabled(true);
		detailListView.setHorizontalScrollBarEnabled(true);
		detailListView.setPadding(
				LayoutDimens.recordListPaddingLeft,
				LayoutDimens.recordListPaddingTop,
				LayoutDimens.recordListPaddingRight,
				LayoutDimens.recordListPaddingBottom);
		// The detail list and the empty list both start gone, and loadRecords makes exactly one of
		// them visible.
		detailListView.setVisibility(View.GONE);
		detailListLayout.addView(detailListView, wrapContentParams);
		
		emptyListView = new ListView(context);
		emptyListView.setCacheColorHint(0);
		emptyListView.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(context, "image/ccb_pay_listbg.9.png"));
		emptyListView.setVerticalScrollBarEnabled(false);
		emptyListView.setHorizontalScrollBarEnabled(false);
		emptyListView.setPadding(
				LayoutDimens.emptyListPaddingLeft,
				LayoutDimens.emptyListPaddingTop,
				LayoutDimens.emptyListPaddingRight,
				LayoutDimens.emptyListPaddingBottom);
		emptyListView.setVisibility(View.GONE);
		detailListLayout.addView(emptyListView, wrapContentParams);

		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new HistoryFinishClickListener(this));
		// The content area holds only one page at a time, and showContent follows the same
		// remove-then-add order.
		contentLayout.removeAllViews();
		contentLayout.addView(loginLayout);
		currentIndex = 0;
		leftRadioButton.setText(UiStrings.localAccountsTab);
		leftRadioButton.setChecked(true);
		leftRadioButton.setOnClickListener(new FirstLoginTabClickListener(this));
		rightRadioButton.setText(UiStrings.payHistoryTab);
		rightRadioButton.setOnClickListener(new ChangeUserTabClickListener(this));

		// Fills the account list once here. onResume fills it again and also loads the records, so
		// on first start the accounts are read twice.
		loadAccounts();

		// 账号监听器
		accountListView.setOnItemClickListener(new HistoryItemClickListener(this));
		// 记录清除监听器
		menuButton.setOnClickListener(new HistoryClearClickListener(this));
		//全选
		selectAllCheckBox.setOnClickListener(new SelectAllClickListener(this));

		receiver = new MyBroadReceiver(this);
		// One receiver object is registered under three filters, so a single unregisterReceiver
		// call in finish or onDestroy removes all three registrations.
		this.registerReceiver(receiver, new IntentFilter("com.symetor.pay.CLOSE_CCBPAY"));
		this.registerReceiver(receiver, new IntentFilter("com.symetor.pay.CANCEL_CCBPAY"));
		this.registerReceiver(receiver, new IntentFilter("com.symetor.pay.CLOSEING_INPUT_CCBPAY"));
	}

    @Override
    protected void onResume() {
    	super.onResume();
    	// Both lists are rebuilt from the store on every resume, so stored changes made while the
    	// screen was hidden appear when it returns.
    	loadAccounts();
		loadRecords();
    }

	/**
	 * Turns each stored account into a map whose "account" key holds the decoded text, for
	 * AccountAdapter. There are three outcomes. If some accounts decode, only those are listed. If
	 * the count is positive but none decodes, the list shows one placeholder row plus the tip
	 * text. If the count is zero, the list shows only the placeholder row. For example, with three
	 * stored accounts of which one fails to decode, that one is deleted from the store and two
	 * rows are shown.
	 */
	final void loadAccounts() {
		final List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		List<Account> als = null;
		long count = accountStore.count2();
		// count2 is checked before findAll, so an empty store never triggers a full read.
		if (count > 0) {
			als = accountStore.findAll();
			if (als.size() > 0) {
				showingEmptyAccounts=false;
				for (Account a : als) {// 查询出每一个帐号
					try {
						String account = a.getAccDecoded();// 解释帐号
						Map<String, String> map = new HashMap<String, String>();
						map.put("account", account);
						data.add(map);
					} catch (Exception e) {
						// Only the account that fails to decode is deleted; the others stay listed.
						accountStore.delete(a.getId());
						e.toString();
					}
				}
				// When none decodes, the list shows the placeholder and the invalid-accounts tip.
				if (data.isEmpty()) {
					showingEmptyAccounts=true;
					emptyTextView.setVisibility(View.VISIBLE);
					Map<String, String> map = new HashMap<String, String>();
					map.put("account", UiStrings.noRecordText);
					data.add(map);
				}
				
			}
		} else {
			showingEmptyAccounts=true;
			Map<String, String> map = new HashMap<String, String>();
			map.put("account", UiStrings.noRecordText);
			data.add(map);
		}
		// A new adapter replaces the previous one on every call, so no rows from an earlier load
		// remain.
		accountListView.setAdapter(new AccountAdapter(context, data));
	}

	/**
	 * Chooses between the record list and a one-row placeholder list from the store's count. It
	 * toggles the header, detail list and empty list so that only one list is visible. The
	 * placeholder uses the same "account" key and AccountAdapter as the account tab.
	 */
	final void loadRecords() {
		if (accountStore.count2() > 0) {
			hasPayRecords = true;
			detailHeaderLayout.setVisibility(View.VISIBLE);
			detailListView.setVisibility(View.VISIBLE);
			emptyListView.setVisibility(View.GONE);
			// The list from findAll is kept in records and handed, with this activity, to a new
			// HistoryAdapter each time.
			records = accountStore.findAll();
			Context ctx = context;
			recordAdapter = new HistoryAdapter(this, records);
			detailListView.setAdapter(recordAdapter);
		  } else {
			hasPayRecords = false;
			detailHeaderLayout.setVisibility(View.GONE);
			// The clear button is only ever hidden in this method, whatever the count.
			menuButton.setVisibility(View.GONE);
			detailListView.setVisibility(View.GONE);
			emptyListView.setVisibility(View.VISIBLE);
			List<Map<String, String>> data = new ArrayList<Map<String, String>>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("account", UiStrings.noRecordText);
			data.add(map);

			final ListAdapter adapter = new AccountAdapter(context, data);
			emptyListView.setAdapter(adapter);
			// The placeholder row is for display only, so the empty list is made non-clickable.
			emptyListView.setClickable(false);
		  }
	}

	@Override
	public void finish() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.finish();
	}

	/**
	 * Covers a destroy without finish, such as a configuration change.
	 */
	@Override
	protected void onDestroy() {
		// Uses the same null guard as finish, so whichever runs first unregisters and the other
		// does nothing.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	// 切换内容区域显示的页面
	static void showContent(AccountPayHistoryActivity activity, View view, int index) {
		// Removing all views first keeps the content area to a single page. The caller must supply
		// the index that matches the view it passes.
		activity.contentLayout.removeAllViews();
		activity.contentLayout.addView(view);
		activity.currentIndex = index;
	}

	/**
	 * Both buttons are set explicitly because the RadioGroup does not manage them as direct
	 * children.
	 */
	static void checkLeftTab(AccountPayHistoryActivity activity) {
		activity.leftRadioButton.setChecked(true);
		activity.rightRadioButton.setChecked(false);
	}

	static void checkRightTab(AccountPayHistoryActivity activity) {
		activity.leftRadioButton.setChecked(false);
		activity.rightRadioButton.setChecked(true);
	}

	/**
	 * 处理广播。
	 */
	public static class MyBroadReceiver extends BroadcastReceiver {
		/**
		 * Held so that onReceive can finish this activity. It is set once in the constructor from
		 * the activity that registers the receiver.
		 */
		final AccountPayHistoryActivity activity;

		public MyBroadReceiver(final AccountPayHistoryActivity rc) {
			super();
			activity = rc;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any of the three registered actions finishes the activity; the intent's action and
			// extras are not read. finish then unregisters this same receiver and clears the
			// field.
			activity.finish();
		}
	}
}
