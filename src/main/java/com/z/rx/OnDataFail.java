/*
 * Both hooks do nothing here; a subclass supplies the behavior.
 */
package com.z.rx;

import com.melvaza.model.bean.ResponseMessage;

public class OnDataFail {
    public void onDataFail(ResponseMessage<?> t) {

    }

    public void onNetworkFail(Throwable throwable) {

    }
}
