/*
 * Cart helper built on OkGo that posts an add-to-cart JSON body. It reports the server's answer
 * through a success toast or a plain message toast, and a StatusViewHelper shows a loading view
 * while the call runs.
 */
package com.melvaza.http.okgo;

import com.melvaza.app.APPConfig;
import com.teltenia.ui.toastresult.JdToastResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.Request;
import com.melvaza.model.bean.ResponseMessage;

import fine.toast.MyToast;

import java.util.HashMap;

import quick.statusview.StatusViewHelper;

import yi.logic.GsonManager;

public class SjHttpUtil {


    /**
     * Uses cart status "1".
     */
    public static void addToCart( String erpGoodsId, String number ,StatusViewHelper statusViewHelper) {
        addToCart(erpGoodsId,number,"1",statusViewHelper);
    }
    public static void addToCart( String erpGoodsId, String number ,String cartStatus,final StatusViewHelper statusViewHelp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("number", number);
        params.put("data", erpGoodsId);
        params.put("cartStatus", cartStatus);
        // The body is the params map as JSON, for example
        // {"number":"1","data":"123","cartStatus":"1"}, where data is the goods id.
        PostRequest<ResponseMessage<Object>> postRequest = OkGo.<ResponseMessage<Object>>post(APPConfig.BASE_URL + "/cartsV2/v2/add");
        postRequest.upJson(GsonManager.toJson(params)).execute(new JsonCallback<ResponseMessage<Object>>() {
            @Override
            public void onSuccess(Response<ResponseMessage<Object>> response1) {
                ResponseMessage<Object> message=response1.body();
                if (message.isSuccess()){
                    JdToastResult.makeSuccess(message.getMessage());
                }else {
                    MyToast.show(message.getMessage());
                }
            }

            @Override
            public void onStart(Request<ResponseMessage<Object>, ? extends Request> request) {
                // super.onStart must run first so the inherited token, terminal and shopId headers
                // are set before loading is shown.
                super.onStart(request);
                statusViewHelp.showLoadingView();
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish once the request has ended, so the loading view is removed
                // after success or error.
                super.onFinish();
                statusViewHelp.cancelLoadingView();
            }
        });
    }


}
