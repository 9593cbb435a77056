/*
 * One-button dialog showing a title and a single button. onCreateView inflates the layout at 80%
 * of screen width and binds the views; setUiBeforShow, which uses those bound fields, wires the
 * button to dismiss and then notify the adapter, and applies the label and title.
 */
package fine.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.gfeng.sanjiang.R;

import fine.device.DeviceInfo;

import org.norrivan.InjectViews;
import org.norrivan.view.annotation.Bind;

import yi.widgets.utils.ViewHelp;

public class SimpleDialog extends FineBaseDialog {

	public SimpleDialog(Context context) {
		super(context);
	}

	@Bind(R.id.btn1)
	TextView btn1;

	@Bind(R.id.info1)
	TextView info1;

	@Override
	public View onCreateView() {
		widthScale(0.80f);
		View inflate = View.inflate(mContext, R.layout.dialog_simple, null);
		inflate.setClickable(true);
		InjectViews.bind(this, inflate);
		ViewHelp.setBackground(inflate,
				CornerUtils.cornerDrawable(Color.WHITE, DeviceInfo.dp2px(4.0f)));
		return inflate;
	}

	@Override
	public void setUiBeforShow() {
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (dialogClickAdapter != null) {
					dialogClickAdapter.onClick1(v);
				}
			}
		});
		// Only the first label is read; a non-null but empty array would throw here.
		if (btns_text != null) {
			btn1.setText(btns_text[0]);
		}
		if (!TextUtils.isEmpty(title)) {
			info1.setText(title);
		}

	}

}
