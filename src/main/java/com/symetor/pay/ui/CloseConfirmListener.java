/*
 * Dialog button listener that closes a payment screen by broadcast, chosen by type and step. Only
 * type 0 acts. Step 1 broadcasts the input-close action. Step 2 broadcasts the confirm-close
 * action and then resets and reloads AccountPayInputActivity. Any other type or step does nothing.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.symetor.pay.account.AccountPayInputActivity;

final class CloseConfirmListener
    implements DialogInterface.OnClickListener
{
    private final int type;
    private final int step;
    private final Context context;

    CloseConfirmListener(int t, int s, Context c)
    {
        type = t;
        step = s;
        context = c;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        switch (this.type)
        {
        case 0:
            switch (step) {
            case 1:
                Intent inInput = new Intent();
                inInput.setAction("com.symetor.pay.CLOSEING_INPUT_CCBPAY");
                context.sendBroadcast(inInput);
                break;
            case 2:
                Intent inConfirm = new Intent();
                inConfirm.setAction("com.symetor.pay.CLOSEING_CONFIRM_CCBPAY");
                context.sendBroadcast(inConfirm);
                AccountPayInputActivity.resetAndReload(context);
                break;
            }
        }
    }
}
