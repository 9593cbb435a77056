/*
 * Factories for RxJava 1 error handlers. Each one prints the stack trace and shows a toast only
 * for an HTTP error. They differ in whether the status view is switched to its error state.
 */
package com.z.rx;

import fine.toast.MyToast;

import quick.statusview.StatusViewHelper;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;

public class Action2Error {
    /**
     * The handler hides the loading view and shows the error view for any error. The toast is
     * added only for HttpException.
     */
    public static Action1<Throwable> show_err_view(StatusViewHelper viewEngine) {
        return new ShowErrorView(viewEngine);
    }


    static class ShowErrorView implements Action1<Throwable> {
        private final StatusViewHelper viewEngine;

        public ShowErrorView(StatusViewHelper viewEngine) {
            this.viewEngine = viewEngine;
        }

        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            if (throwable instanceof HttpException) {
                MyToast.show("服务器梦游中，请稍后再试");
            }
            viewEngine.cancelLoadingView();
            viewEngine.showErrorView();
        }
    }

    /**
     * Toasts for HttpException only. Other errors are just printed.
     */
    public static Action1<Throwable> showMsg() {
        return new NetWorkErr();
    }

    static class NetWorkErr implements Action1<Throwable> {

        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            if (throwable instanceof HttpException) {
                MyToast.show("服务器连接失败，请稍后再试");
            }
        }
    }
    /**
     * Swallows the error. Passing it as onError avoids RxJava 1's OnErrorNotImplementedException
     * when errors need no handling.
     */
    public static Action1<Throwable> None() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        };
    }
}
