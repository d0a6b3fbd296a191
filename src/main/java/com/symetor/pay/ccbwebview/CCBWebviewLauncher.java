/*
 * Opens CCBWebviewActivity: setPageTitle stores the title in the activity's static field, and
 * openWebview starts the activity with the url as the "url" extra. Call setPageTitle first,
 * because the activity reads the title only in onCreate.
 */
package com.symetor.pay.ccbwebview;

import android.content.Context;
import android.content.Intent;

public final class CCBWebviewLauncher 
{
	private Context context;
	private CCBWebviewActivity activity;
	
	public CCBWebviewLauncher(Context context)
	{
		this.context = context;
		activity = new CCBWebviewActivity();
	}
	
	public void setPageTitle(String title)
	{
		if( activity != null )
		{
			CCBWebviewActivity.setPageTitle(title);
		}
	}
	
	public void openWebview(final String url)
	{
		Intent ccbWebviewintent = new Intent();
		ccbWebviewintent.putExtra("url", url);
		ccbWebviewintent.setClass(context, activity.getClass());
		context.startActivity(ccbWebviewintent);
	}

}
