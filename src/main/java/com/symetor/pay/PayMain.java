/*
 * Keeps the host app's order map and result callback in static fields, then opens the account
 * payment input screen. When payment finishes, payEnd hands a result map to whatever callback the
 * last pay call stored. Because the state is static, only one payment is tracked at a time, and
 * pay must run before payEnd.
 */
package com.symetor.pay;

import android.content.Context;
import android.content.Intent;

import com.symetor.pay.account.AccountPayInputActivity;
import com.symetor.pay.ui.DialogUtils;

import java.util.Map;

public class PayMain {  //支付功能入口

    private static PayMain.Callback cb;
    private static Map orderMap;

    // 设置当前交易参数
    private static void setOrderMap(Map orderMap){
        PayMain.orderMap = orderMap;
    }

    // 获取当前交易参数
    public static Map getOrderMap(){
        return orderMap;
    }

    // 设置当前回调
    private static void setCb(PayMain.Callback cb){
        PayMain.cb = cb;
    }

    // 获得当前的cb回调
    public PayMain.Callback getCb(){
        return PayMain.cb;
    }

    public static void pay(Context context, Map orderMap,PayMain.Callback cb) {

        // Both values are stored before the empty check, so even an empty order replaces the
        // previous callback and map.
        setCb(cb);
        setOrderMap(orderMap);

        // 空参数检验
        if (orderMap.isEmpty() || orderMap.size() == 0) {
            // An empty order opens no screen, and the callback is not called.
            return;
        }

        //控件状态初始化
        DialogUtils.resetState();

        Intent intent = new Intent(context, AccountPayInputActivity.class);  //启动交易处理界面
        context.startActivity(intent);

    }

    public static void payEnd(Map param){
        // The callback is only set by pay, so calling this before any pay call throws a
        // NullPointerException.
        PayMain.cb.exit(param);
    }

    // 宿主应用实现的回调，支付结束时收到结果
    public interface Callback {
        void exit(Map param);
    }

}
