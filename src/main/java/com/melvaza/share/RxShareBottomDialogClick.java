/*
 * Turns taps on the share dialog's three panes into a stream of ShareSDK platform names.
 */
package com.melvaza.share;

import android.view.View;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import rx.Observable;
import rx.Subscriber;

public class RxShareBottomDialogClick {

    public static Observable<String> getShareBottomDialogClick(final ShareBottomDialog shareBottomDialog) {
        // Each subscription sets new click listeners, replacing earlier ones, so only the latest
        // subscriber gets taps; the stream never completes or errors.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The panes are read here, so the dialog must already have created its view before
                // anyone subscribes.
                shareBottomDialog.mLlWechatFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(Wechat.NAME);
                    }
                });

                shareBottomDialog.mLlWechatFriendCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(WechatMoments.NAME);
                    }
                });
                shareBottomDialog.qq_pane.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(QQ.NAME);
                    }
                });
            }
        });
    }


}
