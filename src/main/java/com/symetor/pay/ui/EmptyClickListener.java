/*
 * Dialog button listener that does nothing, so a tap only lets the dialog close.
 */
package com.symetor.pay.ui;

import android.content.DialogInterface;

final class EmptyClickListener
    implements DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
