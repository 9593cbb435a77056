/*
 * Binds an input row with a label, an edit field linked to its clear button through ViewHelp, and
 * a public ISMSRatioButton. This class never wires that button, so its click handling is left to
 * callers.
 */
package com.melvaza.views.widgets.info_pane;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.melvaza.views.widgets.myviews.ISMSRatioButton;

import fine.fragment.anno.Layout;

import org.norrivan.InjectViews;
import org.norrivan.view.annotation.Bind;

import quick.adapter.recycler.AdapterHelper;

import yi.widgets.utils.ViewHelp;

@Layout(R.layout.info_smscode_pane)
public class Info_Smscode_Pane extends AdapterHelper {

    @Bind(R.id.info1)
    TextView info1;
    @Bind(R.id.info2)
    public EditText info2;
    @Bind(R.id.btn_clear)
    ImageView btn_clear;
    @Bind(R.id.btn_send_code)
    public ISMSRatioButton btn_send_code;

    public Info_Smscode_Pane(View itemView) {
        super(itemView);
        // Binding must come before the ViewHelp call, since info2 and btn_clear are null until
        // injected.
        InjectViews.bind(this, itemView);
        ViewHelp.bindEditAndClearBtn(info2, btn_clear);
    }

    public String getValue() {
        // Returns the trimmed entry, so " 1234 " gives "1234".
        return info2.getText().toString().trim();
    }

    public void setValue(String value) {
        info2.setText(value);
    }

    public void setName(String name) {
        info1.setText(name);
    }

    public void setHint(String valueHint) {
        info2.setHint(valueHint);
    }
}
