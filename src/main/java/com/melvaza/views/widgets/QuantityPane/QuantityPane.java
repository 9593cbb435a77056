/*
 * Stepper widget for a count, wired after inflation to the child views ic_add, ic_del and
 * tv_count. Clicks on them only report to the CallBack along with the current quantity. The count
 * itself changes through increase, decrease or setQuantity, or when a number is typed into an
 * editable count field.
 */
package com.melvaza.views.widgets.QuantityPane;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gfeng.sanjiang.R;

import quick.widget.ITextView;

import yi.ui.TextWatcherAdapter;

public class QuantityPane extends LinearLayout implements QuantityPane_API {
    protected View ic_add, ic_del;
    public TextView tv_count;

    /**
     * Zero, the default, means increase applies no upper bound.
     */
    protected int maxQuantity;
    protected int minQuantity = 1;
    /**
     * True when tv_count is an EditText, and it gates the select-all after setQuantity.
     */
    boolean editAble = false;


    protected int quantity;


    public QuantityPane(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ic_add = findViewById(R.id.ic_add);
        ic_del = findViewById(R.id.ic_del);
        tv_count = (TextView) findViewById(R.id.tv_count);
        if (tv_count instanceof EditText) {
            editAble = true;
            ((EditText) tv_count).setInputType(InputType.TYPE_CLASS_NUMBER);
            ((EditText) tv_count).addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Typed values go straight into quantity without the min and max checks that
                    // increase and decrease apply.
                    try {
                        quantity = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Empty or non-numeric text keeps the last valid quantity.
                    }
                }
            });
        } else if(tv_count.getClass()== ITextView.class) {
            editAble=false;
        }
        tv_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCountTvClicked(QuantityPane.this, tv_count, quantity);
                }
            }
        });
        ic_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onAddClicked(QuantityPane.this, v, quantity);
                }
            }
        });
        ic_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onDelClicked(QuantityPane.this, v, quantity);
                }
            }
        });
    }

    @Override
    public void increase() {
        // Example: with max 5, quantity 5 returns unchanged, while max 0 allows any increase.
        if (maxQuantity > 0 && quantity >= maxQuantity) {
            return;
        }
        quantity++;
        refresh();
    }

    @Override
    public void decrease() {
        // With the default minimum of 1, a quantity of 1 stays at 1.
        if (quantity > minQuantity) {
            quantity--;
            refresh();
        }
    }

    private void refresh() {
        tv_count.setText("" + quantity);
    }

    /**
     * Integer.parseInt throws NumberFormatException for non-integer text before the view is
     * touched.
     */
    public void setQuantity(String quantity) {
        this.quantity = Integer.parseInt(quantity);
        tv_count.setText(quantity);
        // Selects the whole number so the next keystroke replaces it.
        if (editAble) {
            ((EditText) tv_count).setSelection(0, quantity.length());
        }
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        String count = "" + this.quantity;
        // On an EditText this also fires the text watcher, which parses the same value back into
        // quantity.
        tv_count.setText(count);
        if (editAble) {
            ((EditText) tv_count).setSelection(0, count.length());
        }
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    /**
     * The current quantity is not adjusted, so the new minimum only limits later decrease calls.
     */
    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    protected CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

}
