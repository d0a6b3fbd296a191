/*
 * Carries the url, context and WebView that interceptUrl fills in before passing the request
 * reflectively to an interceptor's doIntercept method.
 */
package com.symetor.pay.ccbwebview;

import android.content.Context;
import android.webkit.WebView;

public final class InterceptRequest {
	
	private String url;
	
	private Context context;
	
	private WebView webView;

	public final void setUrl(String url)
	{
		this.url = url;
	}

	public final void setContext(Context context) {
		this.context = context;
	}

	public final void setWebView(WebView webView) {
		this.webView = webView;
	}


}
