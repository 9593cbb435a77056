// Stand-in for the project's forked PickerView TipsPickerView: a two-column OptionsPickerView with a
// detail line (label_detal) under the title, whose listener also hears each turn of a column.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;

public class TipsPickerView extends OptionsPickerView {
    public TextView label_detal;
    public boolean isInit;

    public TipsPickerView(Context context) {
        super(context);
        label_detal = new TextView(context);
        label_detal.setGravity(Gravity.CENTER);
        mRoot.addView(label_detal, 1);
    }

    public void setPicker(ArrayList<String> list1, ArrayList<ArrayList<String>> list2, boolean linkage) {
        setPicker(list1, list2, null, linkage);
    }

    public void setLabelDetalText(String text) {
        label_detal.setText(text);
    }

    @Override
    protected void onColumnsChanged(int option1, int option2) {
        if (mListener instanceof OnOptionsSelectListener) {
            ((OnOptionsSelectListener) mListener).onOptionsChanged(option1, option2);
        }
    }

    public interface OnOptionsSelectListener extends OptionsPickerView.OnOptionsSelectListener {
        void onOptionsChanged(int options1, int option2);
    }
}
