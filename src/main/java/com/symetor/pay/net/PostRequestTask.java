/*
 * Runs one payment POST on its own thread and reports the outcome through
 * PayRequestManager.handler. The request is built only while DialogUtils reports state 0. On HTTP
 * 200 the response body is read as a string and posted as a message whose code is the what field.
 * Every other outcome, whether a non-200 status or an exception, posts code -1 with a null
 * payload. The progress dialog passed in is dismissed once the attempt ends.
 */
package com.symetor.pay.net;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;

import com.symetor.pay.ui.DialogUtils;
import com.symetor.pay.ui.StreamUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

import java.net.HttpURLConnection;

final class PostRequestTask extends Thread
{
    private final int what;
    private final int requestType;
    private final Context context;
    private final Dialog progressDialog;

    PostRequestTask(Dialog dlg, int what, Context c)
    {
        progressDialog = dlg;
        // The what field is fixed at 0, so successful results always arrive with code 0; the
        // constructor's what argument is kept as requestType and passed to buildPayRequest as its
        // second argument.
        this.what = 0;
        requestType = what;
        context = c;
    }

    @Override
    public final void run()
    {

        try {
            HttpPost post = null;

            // Only state 0 builds a request; otherwise the null request fails and -1 is reported.
            switch (DialogUtils.getState()) {
            case 0:
                post = PayRequestManager.buildPayRequest(this.what, requestType, context);
                break;
            default:
                break;
            }

            HttpResponse response = HttpUtil.execute(post, context);
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK)
            {
                String result = StreamUtils.readStream(response.getEntity().getContent());
                Message msg = PayRequestManager.handler.obtainMessage(what, result);
                PayRequestManager.handler.sendMessage(msg);
            }
            else
            {
                Message msg = PayRequestManager.handler.obtainMessage(-1, null);
                PayRequestManager.handler.sendMessage(msg);
            }
        }
        catch (Exception e) {
            String MethodResult = null;
            e.toString();

            Message msg = PayRequestManager.handler.obtainMessage(-1, MethodResult);
            PayRequestManager.handler.sendMessage(msg);
        }
        finally {
            // Runs on success, non-200 and exception alike; a null dialog is skipped.
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }
}
