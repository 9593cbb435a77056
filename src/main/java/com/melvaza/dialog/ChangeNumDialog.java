/*
 * Centred dialog for editing an item quantity, with a QuantityPane for plus, minus and a numeric
 * field, plus a title and two action buttons. onCreateView inflates and binds the layout.
 * setUiBeforShow then wires the pane callbacks, fills in the title, button text and starting
 * quantity from simpleItem, and opens the keyboard after a delay. Plus and minus write the new
 * value straight into simpleItem.number. Both buttons close the dialog before calling
 * DialogClickAdapter, so the caller reads the result from simpleItem or getNumber.
 */
package com.melvaza.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.gfeng.sanjiang.R;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.views.widgets.QuantityPane.QuantityPane;
import com.melvaza.views.widgets.QuantityPane.QuantityPane_API;

import fine.device.DeviceInfo;
import fine.device.SoftInput;
import fine.dialog.DialogClickAdapter;
import fine.toast.MyToast;

/**
 * 修改商品数量的对话框
 */
public class ChangeNumDialog extends BaseDialog<ChangeNumDialog> {
    protected String[] btns_text;//左右按钮文字
    protected String title;//标题, 可选
    protected String content;// 内容, 可选
    /**
     * The plus and minus callbacks write into this item without a null check, so it must be set
     * before those buttons are pressed.
     */
    public SimpleItem simpleItem;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.quantityPane)
    QuantityPane quantityPane;
    protected DialogClickAdapter dialogClickAdapter;

    public ChangeNumDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The dialog takes 85% of the screen width.
        widthScale(0.85f);
        // Content is pinned to the top centre and pushed down 80dp instead of being centred
        // vertically.
        mLlTop.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);//gravity 控制子元素的对齐
        mLlTop.setPadding(0, DeviceInfo.dp2px(80), 0, 0);//padding 是控制最上面的父容器内元素的 对齐

        View inflate = View.inflate(mContext, R.layout.dialog_change_num, null);
        // Clickable content consumes its own taps, so touches inside it are not handled by the
        // container behind it.
        inflate.setClickable(true);
        // Fields are bound here, so they stay null until onCreateView has run.
        ButterKnife.bind(this, inflate);
        Drawable mDrawable = CornerUtils.cornerDrawable(0xFFFFFFFF, dp2px(5));//drawable
        inflate.setBackgroundDrawable(mDrawable);
        // A numeric input type brings up a digit keyboard; tv_count is cast to EditText elsewhere,
        // so it must be one.
        quantityPane.tv_count.setInputType(InputType.TYPE_CLASS_NUMBER);
        return inflate;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setUiBeforShow() {
        quantityPane.setCallBack(new QuantityPane_API.CallBack() {
            @Override
            public void onAddClicked(QuantityPane quantityPane, View add_btn, int currQuantity) {
                // Reads the typed count rather than currQuantity, so manual edits are kept; an
                // empty field counts as 0, giving 0 + 1 = 1.
                simpleItem.number = getNumber() + 1;
                quantityPane.setQuantity(simpleItem.number);
            }

            @Override
            public void onCountTvClicked(QuantityPane quantityPane, TextView count_btn, int currQuantity) {

            }

            @Override
            public void onDelClicked(QuantityPane quantityPane, View del_btn, int currQuantity) {
                // Minus stops at 1; at a count of 1, pressing it changes nothing.
                if (getNumber() > 1) {
                    simpleItem.number = getNumber() - 1;
                    quantityPane.setQuantity(simpleItem.number);
                }
            }
        });
        // 取消监听
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SoftInput.hideSoftInput((EditText) quantityPane.tv_count);
                MyToast.show("onCancel");
            }
        });

        // Without simpleItem the pane keeps whatever quantity it already shows.
        if (null != simpleItem) {
            quantityPane.setQuantity(simpleItem.number);
        }
        if (!TextUtils.isEmpty(title)) {
            info1.setText(title);
        }
        // The array needs at least two entries: left button text first, then right.
        if (btns_text != null) {
            btn1.setText(btns_text[0]);
            btn2.setText(btns_text[1]);
        }
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftInput.hideSoftInput((EditText) quantityPane.tv_count);
                // The keyboard is hidden and the dialog dismissed before the adapter learns which
                // button was pressed.
                dismiss();
                if (dialogClickAdapter != null) {
                    dialogClickAdapter.onClick1(view);
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftInput.hideSoftInput((EditText) quantityPane.tv_count);
                dismiss();
                if (dialogClickAdapter != null) {
                    dialogClickAdapter.onClick2(view);
                }
            }
        });
        // 必须 post
        info1.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInput.showEdit((EditText) quantityPane.tv_count);
            }
        }, 350);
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

    /**
     * 获取输入的数量
     */
    public int getNumber() {
        // Trimmed text; empty gives 0, and a number too large for int makes parseInt throw
        // NumberFormatException.
        String text = quantityPane.tv_count.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return Integer.parseInt(text);
    }

}
