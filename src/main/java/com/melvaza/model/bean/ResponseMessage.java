/*
 * Wrapper for a result code, message, display type and typed payload, all readable only through
 * its methods. Success requires code exactly 1, while emptiness is judged from the payload.
 */
package com.melvaza.model.bean;

import com.apkfuns.logutils.LogUtils;

import fine.context.ContextWrap;
import fine.dialog.SimpleDialog;
import fine.toast.MyToast;

/**
 * 通用响应结果
 * @param <T>
 */
public class ResponseMessage <T>{

    private int code;
    private String codeMessage;
    /**
     * 用于标记提示的显示样式，"dialog" 时以弹窗显示
     */
    private String type;
    private T data;


    public boolean isSuccess() {
        return code == 1;
    }


    public String getMessage() {
        return codeMessage;
    }

    public void showMessage() {
        LogUtils.d("type+"+type);
        LogUtils.d("equals+"+"dialog".equals(type));
        if ("dialog".equals(type)) {
            // The dialog uses the shared ContextWrap.context and cannot be dismissed by touching
            // outside it; its only button reads OK.
            SimpleDialog dialog1 = new SimpleDialog(ContextWrap.context);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setTitle(codeMessage);
            dialog1.setBtns_text(new String[]{"确定"});
            dialog1.show();
        } else {
            MyToast.show(getMessage());
        }
    }

    public T getData() {
        return data;
    }

    /**
     * 处理空数据
     * @return boolean true 出现空数据
     */
    public boolean isEmpty() {
        boolean empty = true;
        // A PageAble payload counts as empty when its list is null or has no items; any other
        // payload is empty only when it is null.
        if (data instanceof PageAble) {
            PageAble pageAbleInof = (PageAble) data;
            if (pageAbleInof!=null && pageAbleInof.list != null && pageAbleInof.list.size() != 0) {
                empty = false;
            }
        } else {
            if (null != data) {
                empty = false;
            }
        }
        return empty;
    }


}
