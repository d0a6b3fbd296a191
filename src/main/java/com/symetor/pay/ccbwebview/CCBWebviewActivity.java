/*
 * Shows a full-screen web page for the url passed in the launching intent, with all views built in
 * code. The layout is a title bar with a close button, a WebView with an overlaid spinner, and a
 * bottom toolbar with back, forward and reload buttons. NavWebViewClient keeps pageLoaded and the
 * spinner in step with page loading and routes each link through interceptUrl before it is loaded.
 * NavClickListener drives navigation from the toolbar; both it and the client post empty messages
 * to handler, whose NavHandler redraws the toolbar icons from the current WebView state. The title
 * and the interceptor map are static, so they apply to every instance.
 */
package com.symetor.pay.ccbwebview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.pay.res.LayoutDimens;
import com.symetor.pay.res.UiStrings;
import com.symetor.pay.ui.AssetDrawables;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class CCBWebviewActivity extends Activity{

	/**
	 * Same object as this activity, kept so the helper classes can load assets with it.
	 */
	Context context;
	Button goBackButton;
	Button goForwardButton;
	Button reloadButton;
	WebView webView;
	/**
	 * Set by NavWebViewClient, false from a page's start until its finish; it decides whether the
	 * reload button reloads or stops, and which icon NavHandler shows.
	 */
	boolean pageLoaded = false;
	ProgressBar progressBar;
	private RelativeLayout titleBar;
	/**
	 * Static, so a title set through setPageTitle before launch is read by the next onCreate and
	 * stays for later instances until it is changed.
	 */
	private static String title;
	/**
	 * Maps a url prefix to an interceptor class name, as read by interceptUrl; while it is null no
	 * url is intercepted.
	 */
	private static Map interceptors = null;
	
	/**
	 * Shared by the WebView and the progress overlay so both cover the whole frame.
	 */
	private LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT);
	
	private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	
	/**
	 * One listener serves all three toolbar buttons and tells them apart by the ids set at the end
	 * of onCreate.
	 */
	private View.OnClickListener navListener = new NavClickListener(this);
	
	public static void setPageTitle(String title)
	{
		CCBWebviewActivity.title = title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		
		// Vertical root: the fixed-height title bar, then the frame holding the page, then the
		// toolbar.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "image/ccb_pay_page_background0.jpg"));
		setContentView(layout, fillParams);

		
		titleBar = new RelativeLayout(context);
		// A weight of 0 keeps the title bar at its fixed height while the frame below takes the
		// leftover space.
		LinearLayout.LayoutParams titlBarlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LayoutDimens.titleBarHeight,
				0);
		titleBar.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "image/ccb_pay_title_background.png"));
		titleBar.setPadding(LayoutDimens.titlePaddingLeft, 0, LayoutDimens.titlePaddingRight, 0);
		layout.addView(titleBar, titlBarlp);
		
		// A weight of 1 gives this frame all the height left between the title bar and the
		// toolbar; FrameLayout stacks the spinner over the WebView.
		FrameLayout ctlFrame = new FrameLayout(this);
		layout.addView(
			ctlFrame,
			new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1));
		
		webView = new WebView(context);
		ctlFrame.addView(webView, fillParams);

		// Centered overlay for the spinner; it starts visible, and NavWebViewClient hides it when
		// a page finishes.
		LinearLayout progressView = new LinearLayout(context);
		progressView.setOrientation(LinearLayout.HORIZONTAL);
		progressView.setGravity(Gravity.CENTER);
		ctlFrame.addView(progressView, fillParams);
		progressBar = new ProgressBar(context);
		progressBar.setVisibility(View.VISIBLE);
		progressView.addView(progressBar, wrapParams);
		
		LinearLayout toolbar = new LinearLayout(context);
		toolbar.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "image/btwapview_linktool_backgrounp.png"));
		toolbar.setPadding(LayoutDimens.toolbarPaddingHorizontal, LayoutDimens.toolbarPaddingTop, LayoutDimens.toolbarPaddingHorizontal, LayoutDimens.toolbarPaddingBottom);
		toolbar.setOrientation(LinearLayout.HORIZONTAL);
		toolbar.setGravity(Gravity.BOTTOM);
		layout.addView(toolbar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LayoutDimens.toolbarHeight
				));
		
		// Back, forward and reload each sit in a container of weight 1, so each takes a third of
		// the toolbar; the spacer of weight 0 between forward and reload gets no extra width.
		LinearLayout goBack = new LinearLayout(context);
		goBack.setOrientation(LinearLayout.HORIZONTAL);
		toolbar.addView( 
				goBack,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.FILL_PARENT, 1));
		goBackButton = new Button(context);
		goBackButton.setGravity(Gravity.LEFT);
		goBackButton.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "image/ccb_pay_ccbwebview_goback.png"));
		LinearLayout.LayoutParams gbLp = new LinearLayout.LayoutParams(
				LayoutDimens.navButtonWidth,
				LinearLayout.LayoutParams.FILL_PARENT);
		goBack.addView(goBackButton,gbLp);
		
		LinearLayout goForward = new LinearLayout(context);
		goForward.setOrientation(LinearLayout.HORIZONTAL);
		toolbar.addView(
				goForward,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.FILL_PARENT, 1));
		goForwardButton = new Button(context);
		goForwardButton.setGravity(Gravity.LEFT);
		goForwardButton.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "image/ccb_pay_ccbwebview_goforward.png"));
		LinearLayout.LayoutParams gfLp = new LinearLayout.LayoutParams(
				LayoutDimens.navButtonWidth,
				LinearLayout.LayoutParams.FILL_PARENT);
		goForward.addView(goForwardButton,gfLp);
		
		LinearLayout emptyView = new LinearLayout(context);
		emptyView.setOrientation(LinearLayout.HORIZONTAL);
		toolbar.addView(
				emptyView,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.FILL_PARENT, 0));

		LinearLayout goReload = new LinearLayout(context);
		goReload.setOrientation(LinearLayout.HORIZONTAL);
		toolbar.addView(
				goReload,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.FILL_PARENT, 1));
		reloadButton = new Button(context);
		reloadButton.setGravity(Gravity.RIGHT);
		reloadButton.setBackgroundDrawable(AssetDrawables.loadDrawable(context, "image/ccb_pay_ccbwebview_reflash.png"));
		LinearLayout.LayoutParams rLp = new LinearLayout.LayoutParams(
				LayoutDimens.navButtonWidth,
				LinearLayout.LayoutParams.FILL_PARENT);
		goReload.addView(reloadButton,rLp);
		
		/** URL **/
		String url = "";
		// If the intent has no extras, getString on null throws; the catch swallows it and url
		// keeps its initial value, which is still loaded below.
		Bundle inParams = null;
		try
		{
			inParams = getIntent().getExtras();
			url = inParams.getString("url");
		}
		catch(Exception e)
		{
			e.toString();
		}

		TextView titleTxt = new TextView(context);
		// Falls back to the default title when none was set or the set one is empty.
		if(title != null && title.length() > 0)
			titleTxt.setText(title);
		else
			titleTxt.setText(UiStrings.defaultWebviewTitle);
		titleTxt.setTextSize(LayoutDimens.titleTextSize);
		titleTxt.setTextColor(Color.WHITE);
		titleTxt.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams txtlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleTxt, txtlp);
		
		Button closeBtn = new Button(context);
        closeBtn.setText(UiStrings.closeButtonText);
        closeBtn.setTextSize(LayoutDimens.titleButtonTextSize);
        closeBtn.setTextColor(Color.WHITE);
        closeBtn.setGravity(Gravity.CENTER);
        closeBtn.setBackgroundDrawable(AssetDrawables.loadNinePatchDrawable(
        		context, "image/ccb_pay_title_menu_button.9.png"));
        closeBtn.setOnClickListener(new CloseClickListener(this));
        RelativeLayout.LayoutParams menuLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				LayoutDimens.titleButtonHeight);
        menuLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuLp.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.addView(closeBtn, menuLp);
		
		
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is installed before loadUrl, so the first page load also goes through its
		// callbacks.
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new NavWebViewClient(this));
		webView.loadUrl(url);
		
		// These ids are the case values that NavClickListener switches on: 1 is back, 2 is forward
		// and 3 is reload.
		goBackButton.setId(1);
		goForwardButton.setId(2);
		reloadButton.setId(3);
		goBackButton.setOnClickListener(navListener);
		goForwardButton.setOnClickListener(navListener);
		reloadButton.setOnClickListener(navListener);
	}

	// Hands the url to every interceptor class whose prefix matches, by calling its doIntercept(Object) reflectively
	final boolean interceptUrl(String url)
	{
		boolean intercepted = false;
		// Returns false without scanning when no map is set or the url is null.
		if( interceptors == null || url == null )	return intercepted;
		for(Iterator it = interceptors.entrySet().iterator(); it.hasNext();)
		{
			Entry entry = (Entry)it.next();
			// Every entry whose prefix matches runs, not only the first, so one url can reach
			// several interceptors.
			if( url.startsWith((String)entry.getKey()))
			{
				try
				{
					String interceptorClassName = (String)entry.getValue();
					Class interceptorClass = Class.forName(interceptorClassName);
					// A fresh instance is created on each call through the public no-argument
					// constructor.
					Object interceptor = interceptorClass.newInstance();
					Method method = interceptorClass.getMethod("doIntercept", 
							new Class[]{Object.class});
					if( method != null)
					{
						InterceptRequest req = new InterceptRequest();
						req.setContext(context);
						req.setUrl(url);
						req.setWebView(webView);
						method.invoke(interceptor, req);
						// Set only after invoke returns; if loading, creating or invoking throws,
						// the exception is swallowed and that entry does not count. A url whose
						// matching interceptors all fail therefore comes back false and is loaded
						// normally.
						intercepted = true;
					}
				}
				catch(Exception e)
				{
					e.toString();
				}
			}
		}
		return intercepted;
	}
	
	/**
	 * Built with this activity; Handler's no-argument constructor ties it to the looper of the
	 * thread that creates the activity, so its messages run there.
	 */
	Handler handler = new NavHandler(this);
}
