/*
 * Plain response bean that returns codeMessage as its message; isEmpty is fixed to false whatever
 * it holds.
 */
package com.melvaza.model.bean;

public class BaseBean  implements IBaseBean,IGetMessage{
    public int code;
    public String codeMessage;
    public String type;

    @Override
    public String getMessage() {
        return codeMessage;
    }

    /**
     * code 在 1 到 5 之间视为成功
     */
    @Override
    public boolean isSuccess() {
        // Example: code 3 passes, while 0 or 6 fail.
        return code >= 1 && code <= 5;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
