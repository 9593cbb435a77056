/*
 * Binds an editable row with a label, an edit field, a clear button and an eye icon. Fields are
 * injected from their @Bind ids and then handed to ViewHelp, which links the three controls.
 */
package com.melvaza.views.widgets.info_pane;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gfeng.sanjiang.R;

import fine.fragment.anno.Layout;

import org.norrivan.InjectViews;
import org.norrivan.view.annotation.Bind;

import quick.adapter.recycler.AdapterHelper;

import yi.widgets.utils.ViewHelp;

@Layout(R.layout.info_edit_clear_eye)
public class Info_Edit_Clear_Eye extends AdapterHelper {

    @Bind(R.id.info1)
    TextView info1;
    @Bind(R.id.info2)
    public EditText info2;
    @Bind(R.id.btn_clear)
    public ImageView btn_clear;
    @Bind(R.id.ic_eye)
    ImageView ic_eye;

    public Info_Edit_Clear_Eye(View itemView) {
        super(itemView);
        // Injection must come first, because the fields stay null until bind fills them and the
        // next lines use them.
        InjectViews.bind(this, itemView);
        // The eye starts unselected, giving ViewHelp a known starting state when it is bound
        // below.
        ic_eye.setSelected(false);

        ViewHelp.bindEditAndClearBtn(info2, btn_clear, ic_eye);
    }

    public String getValue() {
        // Leading and trailing spaces typed in the field are dropped from the returned value.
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
