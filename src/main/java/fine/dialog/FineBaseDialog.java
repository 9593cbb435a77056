/*
 * Base for the dialogs here: it holds the context, button labels, title, content and click
 * callback that subclasses read when filling their views before showing. Each setter only stores
 * its value, so call them before show.
 */
package fine.dialog;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class FineBaseDialog extends BaseDialog {
	protected Context mContext;
	protected DialogClickAdapter dialogClickAdapter;
	protected String[] btns_text;

	protected String title;

	protected String content;

	public FineBaseDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public void setBtns_text(String[] btns_text) {
		this.btns_text = btns_text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDialogClickAdapter(DialogClickAdapter dialogClickAdapter) {
		this.dialogClickAdapter = dialogClickAdapter;
	}

}
