/*
 * Binds the send-code button inside an item view and lets callers set its click handler and start
 * its countdown text.
 */
package yi.widgets.adapter;

import android.view.View;

import com.gfeng.sanjiang.R;
import com.melvaza.views.widgets.myviews.ISMSRatioButton;

import quick.adapter.recycler.AdapterHelper;

public class SmsButtonAdapt extends AdapterHelper {
    private final ISMSRatioButton btnSendCode;

    public SmsButtonAdapt(View itemView) {
        super(itemView);
        btnSendCode = (ISMSRatioButton) itemView.findViewById(R.id.btn_send_code);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        btnSendCode.setOnClickListener(l);
    }

    public void renderStart() {
        // The prefix and suffix are set before startTimer so the timer reads the new values.
        btnSendCode.prefix = "重新发送";
        btnSendCode.suffix = "s";
        btnSendCode.startTimer();
    }
}
