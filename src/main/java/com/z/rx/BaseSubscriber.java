/*
 * Subscriber for BaseBean responses that ties a progress view to the request: shown on start,
 * hidden on completion or error. Server-side failures become toasts instead of calls to onSuccess.
 */
package com.z.rx;

import com.melvaza.model.bean.BaseBean;

import fine.toast.MyToast;

import quick.statusview.IShowProgress;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * Shows the loading view on start and hides it on completion or error. onSuccess runs only for beans
 * whose isSuccess() is true.
 */
public class BaseSubscriber<T extends BaseBean> extends Subscriber<T> {
    IShowProgress iShowProgress;

    public BaseSubscriber(IShowProgress iShowProgress) {
        this.iShowProgress = iShowProgress;
    }

    @Override
    public void onStart() {
        super.onStart();
        // RxJava 1 calls onStart on the subscribing thread before any item arrives.
        iShowProgress.showLoadingView();
    }

    @Override
    public void onCompleted() {
        iShowProgress.cancelLoadingView();
    }

    @Override
    public void onError(Throwable e) {
        iShowProgress.cancelLoadingView();
        if (e instanceof HttpException) {
            MyToast.show(e.getMessage());
        } else {
            MyToast.show(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        // A failed bean toasts its own message, and onSuccess is skipped.
        if (t.isSuccess()) {
            onSuccess(t);
        } else {
            MyToast.show(t.getMessage());
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle successful beans.
     */
    protected void onSuccess(T t) {

    }
}
