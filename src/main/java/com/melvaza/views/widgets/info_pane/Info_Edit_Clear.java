/*
 * Binds an editable form row inside an item view. It holds a label, an edit field and a clear
 * button linked through ViewHelp, plus a required marker and a shake animation on the field.
 */
package com.melvaza.views.widgets.info_pane;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gfeng.sanjiang.R;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

import yi.ui.ShakeAnimations;
import yi.widgets.utils.ViewHelp;

@Layout(R.layout.info_edit_clear)
public class Info_Edit_Clear extends AdapterHelper {

    public EditText info2;
    TextView info1;
    public ImageView btn_clear;

    public Info_Edit_Clear(View itemView) {
        super(itemView);
        info1 = getView(R.id.info1);
        info2 = getView(R.id.info2);
        btn_clear = getView(R.id.btn_clear);
        ViewHelp.bindEditAndClearBtn(info2, btn_clear);
    }

    public String getValue() {
        return info2.getText().toString().trim();
    }

    public void setValue(String value) {
        info2.setText(value);
        // A null value still clears the field, but the cursor is moved only when there is text to
        // measure, so "abc" puts it at index 3.
        if (value != null) {
            info2.setSelection(value.length());
        }
    }

    public void setName(String name) {
        info1.setText(name);
    }

    public void setHint(String valueHint) {
        info2.setHint(valueHint);
    }

    /**
     * Only the edit field is disabled; the label and clear button are left as they are.
     */
    public void setEnabled(boolean enabled) {
        info2.setEnabled(enabled);
    }

    public void hideClear() {
        btn_clear.setVisibility(View.GONE);
    }

    /**
     * Animates only the edit field, not the whole row.
     */
    public void shake() {
        ShakeAnimations.nope(info2);
    }

    public void setRequire(boolean isRequire) {
        // The marker is found on each call instead of being held in a field. GONE removes its
        // space when the row is optional.
        View requireFlag = getView(R.id.requireFlag);
        if (isRequire) {
            requireFlag.setVisibility(View.VISIBLE);
        } else {
            requireFlag.setVisibility(View.GONE);
        }
    }
}
