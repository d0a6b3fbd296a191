/*
 * Button listener for the retry dialog. When DialogUtils state is 0, it resets and reloads
 * AccountPayInputActivity with the stored context. Under any other state the tap does nothing.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.symetor.pay.account.AccountPayInputActivity;

final class ReturnToInputListener
    implements DialogInterface.OnClickListener
{
    private final Context context;

    ReturnToInputListener(Context c)
    {
        context = c;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        switch (DialogUtils.getState())
        {
        case 0:
            AccountPayInputActivity.resetAndReload(this.context);
            break;
        }
    }
}
