/*
 * Lets the user type a coupon code and redeem it. As the code field changes, the OK button's
 * selected state follows whether the trimmed text is non-empty. A click sends the field's value to
 * the order service's exchange call. On success it shows a one-button dialog whose button closes
 * the hosting activity. The compose helper around the call handles the progress dialog and error
 * messages, so the success action runs only for a delivered result.
 */
package com.melvaza.ui.coupon_exchange;

import android.text.TextUtils;
import android.view.View;

import com.gfeng.sanjiang.R;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.views.adapter.button.ButtonOK_2;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.Layout;

import java.util.HashMap;
import java.util.Map;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import rx.functions.Action1;

import yi.ui.ShakeAnimations;

/**
 * 优惠劵兑换
 */
@Layout(R.layout.coupons_exchange_code)
public class UIExchangeCouponFragment extends FineFragment
{
    public static final int JT = 66;
    @BindAdapter(R.id.exchange_pane)
    Info_Edit_Clear exchange_pane;
    @Bind(R.id.btn_ok)
    ButtonOK_2 button_ok;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("优惠码兑换");
        baseTitleBar.makeBackBtn();
        exchange_pane.setName("优惠码：");
        exchange_pane.setHint("请输入优惠码");

        button_ok.setMaterialRipple(true, false);
        button_ok.setText("兑换");

        // The selected state is only a visual cue; the click handler below does its own empty
        // check, so an unselected button still responds.
        RxTextView.textChanges(exchange_pane.info2).subscribe(new Action1<CharSequence>()
        {
            @Override
            public void call(CharSequence charSequence) {
                if (charSequence.toString().trim().length() > 0) {
                    button_ok.setSelected(true);
                }
                else {
                    button_ok.setSelected(false);
                }
            }
        });

        button_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                String value = exchange_pane.getValue();
                // An empty value stops here with a shake on the input and no request.
                if (TextUtils.isEmpty(value)) {
                    ShakeAnimations.nope(exchange_pane.info2);
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                // The code is sent under the key volumeNumber, the same field name the coupon list
                // passes to the detail screen.
                map.put("volumeNumber", value);

                OrderClient.getApi().coupons_exchange(map)
                    .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(statusViewHelp))
                    .subscribe(new Action1<BaseBean>()
                    {
                        @Override
                        public void call(BaseBean baseBean) {
                            SimpleDialog dialog = new SimpleDialog(context);
                            dialog.setTitle("优惠券兑换成功~");
                            dialog.setBtns_text(new String[] {"确定"});
                            dialog.setDialogClickAdapter(new DialogClickAdapter()
                            {
                                @Override
                                public void onClick1(View v) {
                                    // Finishing the activity leaves the redeem screen once the
                                    // user acknowledges success.
                                    getActivity().finish();
                                }
                            });
                            dialog.show();
                        }
                    });
            }
        });
    }

}
