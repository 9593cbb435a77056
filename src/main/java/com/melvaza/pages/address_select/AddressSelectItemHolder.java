/*
 * Presents one address row in the selection list. The constructor attaches click listeners once,
 * and onBind, called for each item the row shows, stores that item in address so the listeners act
 * on the current row's data. Tapping the row marks it, records the address as the selected one
 * through MyAddress and closes the hosting activity. Tapping the edit pane hands the address to
 * Director.
 */
package com.melvaza.pages.address_select;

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

import fine.fragment.anno.Layout;
import fine.jump.MyEvent;

import yi.adapter.ButterViewHolder;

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
    private Address address;

    public AddressSelectItemHolder(View itemView) {
        super(itemView);

        editPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address field is read at click time, so this follows whatever item onBind
                // last assigned.
                Director.directTo(57, new MyEvent(address));
            }
        });

        // Assumes the row's context is an Activity, since this handler casts it in order to finish
        // the page.
        addressSelectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              touchCheckBox.setChecked(true,true);
              addressSelectItem.setSelected(true);
              MyAddress.setSelectAddress(address);
              ((Activity)itemView.getContext()).finish();
            }
        });
    }

    @Override
    protected void onBind(Address item, int position) {
        this.address = item;
        addressSelectItem.setAddressTitle(item.getUserInfo());

        // Both checked and selected are set in each branch because rows are reused, and a row must
        // drop the marking left from its previous item. item.id must be non-null for the equals
        // call.
        if(MyAddress.getSelectAddress()!=null && item.id.equals(MyAddress.getSelectAddress().id)){
            addressSelectItem.setChecked(true);
            addressSelectItem.setSelected(true);
        }
        else{
            addressSelectItem.setChecked(false);
            addressSelectItem.setSelected(false);
        }

        // Addresses of VIP customers get no edit pane.
        editPane.setVisibility(item.isVipCustomer?View.GONE:View.VISIBLE);

        if(item.isDefault)
        {
            addressSelectItem.setAddressSubTitle(item.getDetailInfo(true),true);
        }else{
            addressSelectItem.setAddressSubTitle(item.getDetailInfo(true),false);
        }
    }

}
