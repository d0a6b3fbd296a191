/*
 * Acts as the merchant app: on creation it fills an order map with fixed string fields and passes
 * it, with itself as the callback, to PayMain.pay. The SDK later calls exit with the result map,
 * which is kept in result and printed.
 */
package com.symetor.pay.example;

import android.app.Activity;
import android.os.Bundle;

import com.symetor.pay.PayMain;

import java.util.HashMap;
import java.util.Map;

/**
 * The host app's part: builds an order and hands it to the SDK, which reports back through exit.
 */
public class HostActivity extends Activity implements PayMain.Callback {

    /**
     * Holds the last map passed to exit; it stays null until the SDK reports.
     */
    Map result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every value is a string, and REMARK1, REMARK2 and MAGIC are put as empty strings rather
        // than left out of the map.
        Map<String, String> order = new HashMap<>();
        order.put("MERCHANTID", "105000000000001");
        order.put("POSID", "100000001");
        order.put("BRANCHID", "110000000");
        order.put("ORDERID", "20261215000001");
        order.put("PAYMENT", "0.01");
        order.put("CURCODE", "01");
        order.put("REMARK1", "");
        order.put("REMARK2", "");
        order.put("MAGIC", "");
        order.put("WAPVER", "2.0");
        PayMain.pay(this, order, this);
    }

    @Override
    public void exit(Map param) {
        result = param;
        System.out.println("[host] payment result: " + param);
    }
}
