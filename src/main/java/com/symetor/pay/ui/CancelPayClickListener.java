/*
 * Dialog button listener that, on any button, forwards its stored mode to
 * DialogUtils.sendCancelBroadcast, which broadcasts a cancel only for mode 0.
 */
package com.symetor.pay.ui;

import android.content.Context;
import android.content.DialogInterface;

final class CancelPayClickListener
    implements DialogInterface.OnClickListener
{
    private final int mode;
    private final Context context;

    CancelPayClickListener(int m, Context c)
    {
        mode = m;
        context = c;
    }

    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.sendCancelBroadcast(this.mode, this.context);
    }
}
