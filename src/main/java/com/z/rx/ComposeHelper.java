/*
 * Provides reusable RxJava transformers that wrap network observables so that work runs on the io
 * scheduler and results arrive on the Android main thread. Each transformer turns any upstream
 * error into a null item and then filters that null out, so subscribers get a quiet completion
 * instead of onError. The 401 check in err401 is shared by most of them for login expiry. BaseBean
 * transformers pass the whole bean on, while the ResponseMessage transformers pass on only its
 * data payload after checking success.
 */
package com.z.rx;

import com.apkfuns.logutils.LogUtils;
import com.melvaza.app.Director;
import com.melvaza.event.EventForLogout;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.ResponseMessage;

import fine.event.FineEvent;
import fine.toast.MyToast;

import quick.statusview.IShowProgress;
import quick.statusview.IShowStatesView;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * All members are static and stateless, so each call builds a fresh transformer for use with
 * compose().
 */
public class ComposeHelper {

    /**
     * 切换到后台线程,显示加载进度条，处理基础错误，检查数据是否有效
     *
     * @param done 取消显示加载进度条接口提供
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doWithDialogAndMsg(final IShowProgress done, final boolean isAuth) {
        // The cast gives the lambda its generic Transformer type. subscribeOn sends the upstream
        // work to io, and observeOn moves the later steps, toasts included, onto the main thread.
        return (Observable.Transformer<T, T>) observable -> observable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> done.showLoadingView())
                .doOnUnsubscribe(() -> done.cancelLoadingView())
                .onErrorReturn(t -> {
                    // When isAuth is false, the error is dropped without any handling or message.
                    if (isAuth) {
                        err401(t);
                    }
                    // Null marks a failed request. The filter below removes it, so the subscriber
                    // never sees onError and receives no item for a failed request.
                    return null;
                })
                .filter(returnObj -> {
                    if (returnObj == null) {
                        return false;
                    } else if (returnObj.isSuccess()) {
                        return true;
                    } else {
                        // A bean that arrived but reports failure has its message toasted on the
                        // main thread and is not passed on.
                        MyToast.show(returnObj.getMessage());
                        return false;
                    }
                });
    }


    /**
     * 切换到后台线程,处理基础错误，检查数据是否有效
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doInBackgroundAndMsg(final boolean isAuth) {
        return (Observable.Transformer<T, T>) observable -> observable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(t -> {
                    // Logs the isAuth flag and the throwable before any 401 handling.
                    LogUtils.d("isAuth" + isAuth + t);
                    if (isAuth) {
                        err401(t);
                    }
                    return null;
                })
                .filter(returnObject -> {
                    if (returnObject == null) {
                        return false;
                    } else if (returnObject.isSuccess()) {
                        return true;
                    } else {
                        MyToast.show(returnObject.getMessage());
                        return false;
                    }
                });
    }

    /**
     * 处理错误检查数据是否有效
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doInBackgroundAndFilter() {
        return (Observable.Transformer<T, T>) observable -> observable
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(t -> {
                    // Unlike the two helpers above, this one always runs the 401 check.
                    err401(t);
                    return null;
                })
                .filter(returnObj -> {
                    if (returnObj == null) {
                        return false;
                    } else if (returnObj.isSuccess()) {
                        return true;
                    } else {
                        MyToast.show(returnObj.getMessage());
                        return false;
                    }
                });
    }


    /**
     * 未登录或登录过期
     */
    public static void err401(Throwable t) {
        // Only an HTTP error with status 401 triggers logout. For example, a 500 response or an
        // IOException from a lost connection does nothing here.
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            LogUtils.d("throwable" + t);
            if (httpException.code() == 401) {
                // Opens the login screen first, then posts the logout event through FineEvent for
                // any listeners.
                Director.gotoLogin();
                EventForLogout event = new EventForLogout();
                event.onNext();
                FineEvent.post(event);
            }
        }
    }

    /**
     * 切换到后台线程,处理基础错误并过滤空数据
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doInBackground() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(new Func1<Throwable, T>() {
                            @Override
                            public T call(Throwable throwable) {
                                err401(throwable);
                                return null;
                            }
                        })
                        .filter(returnObj -> returnObj == null ? false : true);
            }
        };
    }

    /**
     * 切换到主线程,显示加载进度条，并根据结果切换状态视图
     *
     * @param done 取消显示加载进度条接口提供
     */
    public static <T extends BaseBean> Observable.Transformer<T, T> doWithDialogAndStatusViews(final IShowProgress done, final IShowStatesView statesView) {
        // There is no subscribeOn here, so the upstream runs on whichever thread it is already set
        // to use. Only the steps that follow are moved to the main thread.
        return (Observable.Transformer<T, T>) observable -> observable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> done.showLoadingView())
                .doOnUnsubscribe(() -> done.cancelLoadingView())
                .onErrorReturn(t -> {
                    err401(t);
                    return null;
                })
                .filter(returnObj -> {
                    if (returnObj == null) {
                        return false;
                    } else if (returnObj.isSuccess()) {
                        // A successful but empty bean switches to the empty view and is withheld
                        // from the subscriber.
                        if (returnObj.isEmpty()) {
                            statesView.showEmptyView();
                            return false;
                        }
                        statesView.showContentView();
                        return true;
                    } else {
                        // A failed bean shows the error view. A transport error becomes null and
                        // is dropped without changing the state view, apart from the 401 handling.
                        statesView.showErrorView();
                        return false;
                    }
                });
    }

    /**
     * 切换到后台线程,list数据无法判断是否为空
     * 数据成功返回的为数据的data内容，并不是网络请求完整内容
     */
    public static <T> Observable.Transformer<ResponseMessage<T>, T> responseInBackground() {
        return new Observable.Transformer<ResponseMessage<T>, T>() {
            @Override
            public Observable<T> call(Observable<ResponseMessage<T>> responseMessageObservable) {
                return responseMessageObservable
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(throwable -> {
                            err401(throwable);
                            return null;
                        })
                        .filter(responseMessage -> {
                            // A response that reports failure is dropped with no toast or
                            // callback, so the caller just sees completion.
                            if (responseMessage == null) {
                                return false;
                            } else if (responseMessage.isSuccess()) {
                                return true;
                            } else {
                                return false;
                            }
                        })
                        .map(new Func1<ResponseMessage<T>, T>() {
                            @Override
                            public T call(ResponseMessage<T> tResponseMessage) {
                                // The map runs after the filter, so only successful responses get
                                // here. If getData returns null, the subscriber receives that
                                // null.
                                return tResponseMessage.getData();
                            }
                        });
            }
        };
    }

    /**
     * 切换到后台线程,显示加载进度条：
     * list数据无法判断是否为空
     * 数据成功返回的为数据的data内容，并不是网络请求完整内容
     */
    public static <T> Observable.Transformer<ResponseMessage<T>, T> responseWithDialogAndMsg(final IShowProgress iShowProgress) {
        // Passing null for onDataFail selects the default behaviour of a 401 check and a
        // showMessage call.
        return responseWithDialogAndMsg(iShowProgress, null);
    }

    /**
     * 切换到后台线程,显示加载进度条：
     * list数据无法判断是否为空
     * 数据成功返回的为数据的data内容，并不是网络请求完整内容
     *
     * @param onDataFail 数据获取失败的接口
     */
    public static <T> Observable.Transformer<ResponseMessage<T>, T> responseWithDialogAndMsg(final IShowProgress iShowProgress, final OnDataFail onDataFail) {
        return new Observable.Transformer<ResponseMessage<T>, T>() {
            @Override
            public Observable<T> call(Observable<ResponseMessage<T>> responseMessageObservable) {
                return responseMessageObservable
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> iShowProgress.showLoadingView())
                        .doOnUnsubscribe(() -> iShowProgress.cancelLoadingView())
                        .onErrorReturn(throwable -> {
                            // When a callback is given, network errors go to onNetworkFail and
                            // err401 is skipped, so the caller must handle a 401 itself.
                            if (onDataFail == null) {
                                err401(throwable);
                            } else {
                                onDataFail.onNetworkFail(throwable);
                            }
                            return null;
                        })
                        .filter(responseMessage -> {
                            if (responseMessage == null) {
                                return false;
                            } else if (responseMessage.isSuccess()) {
                                return true;
                            } else {
                                if (onDataFail == null) {
                                    // Without a callback, the response shows its own message. With
                                    // one, the whole failed response goes to onDataFail so the
                                    // caller can react.
                                    responseMessage.showMessage();
                                } else {
                                    onDataFail.onDataFail(responseMessage);
                                }
                                return false;
                            }
                        })
                        .map(new Func1<ResponseMessage<T>, T>() {
                            @Override
                            public T call(ResponseMessage<T> tResponseMessage) {
                                // Unwraps the payload so that subscribers work with T rather than
                                // ResponseMessage<T>.
                                return tResponseMessage.getData();
                            }
                        });
            }
        };
    }
}
