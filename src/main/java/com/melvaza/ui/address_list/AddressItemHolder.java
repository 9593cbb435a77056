/*
 * List item holder for one address: onBind fills the texts and default marker from an Address and
 * stores it, and the click listeners set once in the constructor act on whichever address is
 * currently stored. Tapping the default pane posts a SetDefaultAddressEvent unless the item is
 * already default; tapping edit opens the edit screen with the address.
 */
package com.melvaza.ui.address_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.address.Address;
import com.melvaza.ui.address.Delivery_Update;

import fine.event.FineEvent;
import fine.fragment.Layout;
import fine.jump.MyEvent;
import fine.toast.MyToast;

import yi.adapter.ButterViewHolder;

@Layout(R.layout.address_delivery_item)
public class AddressItemHolder extends ButterViewHolder<Address> {

    private Address address;


    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.info2)
    TextView info2;
    @BindView(R.id.touchCheckBox)
    ImageView touchCheckBox;
    @BindView(R.id.info3)
    TextView info3;
    @BindView(R.id.address_default_pane)
    LinearLayout addressDefaultPane;
    @BindView(R.id.info4)
    TextView info4;
    @BindView(R.id.edit_pane)
    LinearLayout editPane;


    public AddressItemHolder(View itemView) {
        super(itemView);
        // Uses touchCheckBox's selected state, set in onBind from isDefault, to decide whether a
        // request is needed.
        addressDefaultPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touchCheckBox.isSelected()){
                    MyToast.show("亲，已是默认地址~");
                }else {
                    SetDefaultAddressEvent setDefaultAddressEvent = new SetDefaultAddressEvent(address);
                    FineEvent.post(setDefaultAddressEvent);
                }

            }
        });
        editPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the Address wrapped in a MyEvent, which Delivery_Update reads back with
                // getMyEvent().getData().
                Director.directTo(Delivery_Update.JT,new MyEvent(address));
            }
        });

    }

    @Override
    protected void onBind(Address address, int position) {
        this.address = address;
        info1.setText(address.consignee+"   "+address.mobile);
        // Area parts are stored with '#' separators; for example "A#B#C" with detail "D" shows as
        // "A B C D".
        info2.setText(address.area.replace("#", " ")+" "+address.detailAddress);

        if (address.isDefault){
            touchCheckBox.setSelected(true);

            info3.setText("默认地址");
            info3.setSelected(true);

        }else {
            touchCheckBox.setSelected(false);

            info3.setText("设为默认");
            info3.setSelected(false);
        }

        // vip客户不能编辑
        editPane.setVisibility(address.isVipCustomer?View.GONE:View.VISIBLE);
    }
}
