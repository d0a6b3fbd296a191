/*
 * Resends a payment SMS on a background thread by posting a request built from the PayParams and
 * phone number. On HTTP 200 the body is read as a string, but nothing is sent to any handler.
 * Non-200 responses and exceptions end the thread quietly, so callers get no result from this
 * task.
 */
package com.symetor.pay.net;

import android.content.Context;

import com.symetor.pay.model.PayParams;
import com.symetor.pay.ui.StreamUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

import java.net.HttpURLConnection;

final class ResendSmsTask extends Thread {

    private final PayParams info;
    private final String phone;
    private final Context context;

    ResendSmsTask(PayParams info, String phone, Context context) {
        this.info = info;
        this.phone = phone;
        this.context = context;
    }

    @Override
    public final void run()
    {
        try {
            HttpPost post = PayRequestManager.buildPostRequest(info,phone, context);

            HttpResponse response = HttpUtil.execute(post, context);
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK)
            {
                String result = StreamUtils.readStream(response.getEntity().getContent());
                new StringBuilder("reSendSMS success:").append(result).toString();
            }
        }
        catch (Exception e) {
            e.toString();
        }
    }
}
