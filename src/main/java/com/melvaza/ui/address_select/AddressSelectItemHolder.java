/*
 * A row in the address picker list that shows one address, marks it when it matches the currently
 * selected address, and lets the user edit or pick it. The listeners are set once in the
 * constructor and read the address field, which onBind replaces on every rebind. As a result, a
 * click acts on the row's latest address. Picking an address stores it through MyAddress and
 * finishes the hosting activity.
 */
package com.melvaza.ui.address_select;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import babushkatext.BabushkaText;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.model.bean.address.Address;
import com.melvaza.views.adapter.address.AddressPaneSelect;
import com.melvaza.views.widgets.myviews.TouchCheckBox;

import fine.fragment.Layout;
import fine.jump.MyEvent;

import yi.adapter.ButterViewHolder;

/**
 * 收货地址Item
 */

@Layout(R.layout.address_pane_select)
public class AddressSelectItemHolder extends ButterViewHolder<Address> {


    @BindView(R.id.touchCheckBox)
    TouchCheckBox touchCheckBox;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.info2)
    BabushkaText info2;
    @BindView(R.id.edit_pane)
    LinearLayout editPane;
    @BindView(R.id.addressSelectItem)
    AddressPaneSelect addressSelectItem;

    /**
     * Null until the first onBind call.
     */
    private Address address;

    public AddressSelectItemHolder(View itemView) {
        super(itemView);

        editPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.directTo(57, new MyEvent(address));
            }
        });

        addressSelectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the row, stores the choice, then finishes the activity; the item view's
                // context must be an Activity or the cast throws.
                touchCheckBox.setChecked(true, true);
                addressSelectItem.setSelected(true);
                MyAddress.setSelectAddress(address);

                ((Activity) itemView.getContext()).finish();
            }
        });
    }

    @Override
    protected void onBind(Address address, int position) {
        this.address = address;

        addressSelectItem.setAddressTitle(address.getUserInfo());

        // Matched by id, so an address object from a new fetch still shows as selected; with no
        // selection, every row is unchecked.
        if (MyAddress.getSelectAddress() != null && address.id.equals(MyAddress.getSelectAddress().id)) {
            addressSelectItem.setChecked(true);
            addressSelectItem.setSelected(true);
        } else {
            addressSelectItem.setChecked(false);
            addressSelectItem.setSelected(false);
        }

        // The edit pane is hidden for VIP-customer addresses.
        editPane.setVisibility(address.isVipCustomer ? View.GONE : View.VISIBLE);

        // Both branches pass the same detail text; only the trailing flag differs, following
        // isDefault.
        if (address.isDefault) {
            addressSelectItem.setAddressSubTitle(address.getDetailInfo(true), true);
        } else {
            addressSelectItem.setAddressSubTitle(address.getDetailInfo(true),false);
        }

    }


}
