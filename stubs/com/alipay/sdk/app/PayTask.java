// Stand-in for the Alipay SDK's PayTask, a payment service that can't be had here: a payment
// answers cancelled (6001) unless a test's own call to setPaid(true) made it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};result={};memo={}";
        }
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
