/*
 * Dialog button callbacks; only onClick1 must be implemented, onClick2 does nothing.
 */
package fine.dialog;

import android.view.View;

public abstract class DialogClickAdapter {
	public  abstract void onClick1(View v);

	public void onClick2(View v) {
	}
}
