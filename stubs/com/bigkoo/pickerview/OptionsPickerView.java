// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with a "取消"/title/"确定" bar
// over one NumberPicker per column. Each later column lists the entries under the choice in the
// columns before it, and "确定" reports the chosen indices to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown as a Dialog with one platform NumberPicker per column, whereas the library's picker draws
 * its own wheels in a view that it adds over the activity's content.
 */
public class OptionsPickerView extends Dialog {
    protected final LinearLayout mRoot;
    protected OnOptionsSelectListener mListener;
    private final TextView mTitle;
    private final NumberPicker[] mPickers = new NumberPicker[3];
    private final TextView[] mLabels = new TextView[3];
    private final boolean[] mCyclic = new boolean[3];
    private ArrayList<String> mList1;
    private ArrayList<ArrayList<String>> mList2;
    private ArrayList<ArrayList<ArrayList<String>>> mList3;

    public OptionsPickerView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        bar.addView(button("取消", false));
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", true));
        mRoot.addView(bar);

        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            mPickers[i] = new NumberPicker(context);
            mPickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mPickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (column < 2) {
                        relink(column == 0 ? 0 : newVal, 0);
                    }
                    onColumnsChanged(mPickers[0].getValue(), mPickers[1].getValue());
                }
            });
            columns.addView(mPickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mLabels[i] = new TextView(context);
            columns.addView(mLabels[i]);
        }
        mRoot.addView(columns);
        setContentView(mRoot);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(String text, final boolean submit) {
        TextView button = new TextView(getContext());
        button.setText(text);
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submit) {
                    onSubmit(mPickers[0].getValue(), mPickers[1].getValue(), mPickers[2].getValue());
                }
                dismiss();
            }
        });
        return button;
    }

    /**
     * The columns are always linked: list2.get(i) belongs to list1's entry i, list3.get(i).get(j) to
     * list2's entry (i, j). list3 may be null for two columns.
     */
    public void setPicker(ArrayList<String> list1, ArrayList<ArrayList<String>> list2,
                          ArrayList<ArrayList<ArrayList<String>>> list3, boolean linkage) {
        // The linkage argument is ignored here. In the library, linkage false leaves the second
        // and third columns showing the first sub-list and never refills them when an earlier
        // column turns.
        mList1 = list1;
        mList2 = list2;
        mList3 = list3;
        mPickers[1].setVisibility(list2 == null ? View.GONE : View.VISIBLE);
        mPickers[2].setVisibility(list3 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(0, mList1, option1);
        relink(option2, option3);
    }

    public void setLabels(String label1, String label2, String label3) {
        String[] labels = {label1, label2, label3};
        for (int i = 0; i < 3; i++) {
            mLabels[i].setText(labels[i]);
            mLabels[i].setVisibility(labels[i] == null || labels[i].isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mCyclic[0] = cyclic1;
        mCyclic[1] = cyclic2;
        mCyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) {
            mPickers[i].setWrapSelectorWheel(mCyclic[i]);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    protected void onSubmit(int option1, int option2, int option3) {
        if (mListener != null) {
            mListener.onOptionsSelect(option1, option2, option3);
        }
    }

    /** Called after the user turns a column. */
    protected void onColumnsChanged(int option1, int option2) {
    }

    private void relink(int option2, int option3) {
        int i1 = mPickers[0].getValue();
        if (mList2 != null) {
            fill(1, i1 < mList2.size() ? mList2.get(i1) : null, option2);
        }
        if (mList3 != null) {
            int i2 = mPickers[1].getValue();
            List<ArrayList<String>> under1 = i1 < mList3.size() ? mList3.get(i1) : null;
            fill(2, under1 != null && i2 < under1.size() ? under1.get(i2) : null, option3);
        }
    }

    private void fill(int column, List<String> values, int select) {
        String[] shown = values == null || values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        NumberPicker picker = mPickers[column];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setValue(Math.max(0, Math.min(select, shown.length - 1)));
        picker.setWrapSelectorWheel(mCyclic[column]);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
