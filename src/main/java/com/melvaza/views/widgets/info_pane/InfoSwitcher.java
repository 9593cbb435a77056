/*
 * Form row with a name label and a switch, where tapping anywhere on the row flips the switch
 * through toggle(). It implements InfoEditPane_API only for the name. Its string value methods do
 * nothing, so callers read and write the state through isChecked and setChecked instead.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gfeng.sanjiang.R;
import com.kyleduo.switchbutton.SwitchButton;

import fine.fragment.anno.Layout;

import quick.widget.IRatioLinearLayout;

@Layout(R.layout.info_switcher)
public class InfoSwitcher extends IRatioLinearLayout implements InfoEditPane_API {


    public SwitchButton switchButton;
    private TextView view_name;

    public InfoSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        view_name = (TextView) findViewById(R.id.name);
        switchButton = (SwitchButton) findViewById(R.id.switchButton);
        // Setting a click listener makes the whole row clickable, so taps beside the switch still
        // toggle it.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    public void setChecked(boolean checked) {
        switchButton.setChecked(checked);
    }

    /**
     * Disables both the row and the switch. Disabling the row blocks the row-wide tap above, and
     * disabling the switch blocks direct touches on it.
     */
    public void setCheckedEnable(boolean enable) {
        setEnabled(enable);
        switchButton.setEnabled(enable);
    }

    public void getChecked(boolean checked) {
        switchButton.isChecked();
    }

    @Override
    public void setName(String name) {
        view_name.setText(name);
    }

    @Override
    public String getValue() {
        return "";
    }

    @Override
    public void setValue(String value) {
    }

    @Override
    public void setValueHint(String valueHint) {
    }

    /**
     * Reads the switch state and sets the opposite, so a tap on an unchecked row checks it.
     */
    public void toggle() {
        if (switchButton.isChecked()) {
            switchButton.setChecked(false);
        } else {
            switchButton.setChecked(true);
        }
    }
}
