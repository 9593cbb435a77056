/*
 * Lets the user redeem a coupon code typed into one input pane. Each text change marks the button
 * selected only while the trimmed text is non-empty. A click reads the pane's value, shakes the
 * field and stops if it is empty, and otherwise posts it under the key volumeNumber through
 * OrderClient. A successful reply opens a one-button dialog whose button finishes the hosting
 * activity.
 */
package com.melvaza.pages.coupon_exchange;

import android.text.TextUtils;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.melvaza.http.service.OrderClient;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import java.util.HashMap;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

import yi.ui.ShakeAnimations;

@Layout(R.layout.coupons_exchange_code)
public class UIExchangeCouponFragment extends FineFragment {

    public static final int JT = 66;
    @Bind(R.id.btn_ok) ButtonOK_2 button_ok;
    @BindAdapter(R.id.exchange_pane) Info_Edit_Clear exchange_pane;

    @Override protected void onFinishedCreate() {
        baseTitleBar.setTitle("优惠码兑换");
        baseTitleBar.makeBackBtn();

        exchange_pane.setName("优惠码：");
        exchange_pane.setHint("请输入优惠码");

        button_ok.setMaterialRipple(true, false);
        button_ok.setText("兑换");

        RxTextView.textChanges(exchange_pane.info2).subscribe(new Action1<CharSequence>() {
            @Override public void call(CharSequence charSequence) {
                // Whitespace-only input counts as empty here, so "  " leaves the button
                // unselected.
                if (charSequence.toString().trim().length() > 0) {
                    button_ok.setSelected(true);
                } else {
                    button_ok.setSelected(false);
                }
            }
        });

        button_ok.setOnClickListener(v -> {
            String value = exchange_pane.getValue();
            // The selected state above is only visual; this guard is what actually keeps an empty
            // code from being sent.
            if (TextUtils.isEmpty(value)) {
                ShakeAnimations.nope(exchange_pane.info2);
                return;
            }

            HashMap map = new HashMap<>();
            map.put("volumeNumber", value);

            OrderClient.getApi()
                    .coupons_exchange(map)
                    .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(baseBean -> {
                        // Runs for each reply the composed stream emits; the dialog's single
                        // button closes the whole activity, not just this fragment.
                        SimpleDialog simpleDialog = new SimpleDialog(context);
                        simpleDialog.setTitle("优惠券兑换成功~");
                        simpleDialog.setBtns_text(new String[] {"确定"});
                        simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                            @Override public void onClick1(View v) {
                                getActivity().finish();
                            }
                        });
                        simpleDialog.show();
                    });
        });
    }
}
