/*
 * Contract for a quantity stepper: count operations plus a CallBack that receives the pane, the
 * clicked view and the quantity at click time.
 */
package com.melvaza.views.widgets.QuantityPane;

import android.view.View;
import android.widget.TextView;

public interface QuantityPane_API {

    public static interface CallBack {
        void onAddClicked(QuantityPane pane, View v, int quantity);

        void onCountTvClicked(QuantityPane pane, TextView countTv, int quantity);

        void onDelClicked(QuantityPane pane, View v, int quantity);
    }

    void increase();

    void decrease();

    /**
     * Takes the count as text, which must parse as an integer.
     */
    void setQuantity(String quantity);

    int getQuantity();

    void setQuantity(int quantity);

    void setMaxQuantity(int maxQuantity);

    void setMinQuantity(int minQuantity);

    void setCallBack(CallBack callBack);
}
