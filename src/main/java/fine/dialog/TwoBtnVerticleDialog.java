/*
 * Two-button dialog with title and body text at 85% of screen width that fades in when shown.
 * Views are bound in onCreateView; setUiBeforShow fills the texts and routes btn1 to onClick1 and
 * btn2 to onClick2, each dismissing before calling the adapter, which may be null.
 */
package fine.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.dialog.utils.CornerUtils;
import com.gfeng.sanjiang.R;

import fine.device.DeviceInfo;

import org.norrivan.InjectViews;
import org.norrivan.view.annotation.Bind;

import yi.widgets.utils.ViewHelp;

public class TwoBtnVerticleDialog extends FineBaseDialog {

	public TwoBtnVerticleDialog(Context context) {
		super(context);
	}

	@Bind(R.id.btn1)
	TextView btn1;

	@Bind(R.id.btn2)
	TextView btn2;

	@Bind(R.id.info1)
	TextView info1;

	@Bind(R.id.info2)
	TextView info2;

	@Override
	public View onCreateView() {
		widthScale(0.85f);
		// Sets the entry animation on the base dialog; the other dialogs here set none.
		showAnim(new FadeEnter());
		View inflate = View.inflate(mContext, R.layout.dialog_two_btn, null);
		inflate.setClickable(true);
		InjectViews.bind(this, inflate);

		ViewHelp.setBackground(inflate,
				CornerUtils.cornerDrawable(Color.WHITE, DeviceInfo.dp2px(4.0f)));

		return inflate;
	}

	@Override
	public void setUiBeforShow() {
		if (!TextUtils.isEmpty(title)) {
			info1.setText(title);
		}
		// Content is always written, even if null, and the body is never hidden.
		info2.setText(content);
		// Needs at least two labels when the array is set.
		if (btns_text != null) {
			btn1.setText(btns_text[0]);
			btn2.setText(btns_text[1]);
		}
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (dialogClickAdapter != null) {
					dialogClickAdapter.onClick1(v);
				}
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (dialogClickAdapter != null) {
					dialogClickAdapter.onClick2(v);
				}
			}
		});

	}

}
