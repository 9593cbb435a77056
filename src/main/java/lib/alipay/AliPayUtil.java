/*
 * Runs an Alipay payment off the main thread and reports the outcome. pay starts an AsyncTask
 * whose background step hands payInfo to the SDK's PayTask, and whose main-thread step parses the
 * returned string with PayResult. That step then shows a toast chosen by resultStatus and notifies
 * the optional Callback. setCallback has to be called before the task finishes for the listener to
 * hear about that payment.
 */
package lib.alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

public class AliPayUtil {
    /**
     * Optional listener; while it is null, outcomes are reported only through toasts.
     */
    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Each call builds and executes a fresh task, and the activity is captured for both the SDK
     * call and the toasts.
     */
    public void pay(final Activity activity, final String payInfo) {

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {

                // The raw SDK string is parsed by PayResult, and only its resultStatus decides the
                // branch below.
                PayResult payResult = new PayResult(result);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onPaySuccess();
                    }
                } else {
                    // onFail receives the raw status code for every non-9000 result, including
                    // 8000, before any toast is shown, so callers must tell pending from failed
                    // themselves.
                    if (callback != null) {
                        callback.onFail(resultStatus);
                    }
                    // 判断resultStatus 为非9000则代表可能支付失败
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        if (TextUtils.equals(resultStatus, "4000")) {
                            Toast.makeText(activity, "订单支付失败", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            Toast.makeText(activity, "网络连接出错", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };

        task.execute();
    }

    public interface Callback {
        public void onPaySuccess();

        public void onFail(String msg);
    }
}
