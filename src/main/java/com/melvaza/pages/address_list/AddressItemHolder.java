/*
 * Renders one delivery-address row and handles its two actions. The click handlers are wired once
 * in the constructor but read the address field, which onBind replaces on every bind. This way a
 * recycled row always acts on the address it currently shows. Tapping the default pane posts a
 * SetDefaultAddressEvent, and tapping the edit pane navigates to destination 53 with the address.
 */
package com.melvaza.pages.address_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.address.Address;

import fine.event.FineEvent;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;
import fine.toast.MyToast;

import yi.adapter.ButterViewHolder;

@Layout(R.layout.address_delivery_item)
public class AddressItemHolder extends ButterViewHolder<Address>
{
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

    /**
     * Set by onBind; it is null until the first bind, so a click before then would pass null
     * along.
     */
    private Address address;

    public AddressItemHolder(View itemView)
    {
        super(itemView);

        addressDefaultPane.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The checkbox's selected state mirrors isDefault as set in onBind, so an address
                // that is already default gets a toast instead of a new request.
                if (touchCheckBox.isSelected())
                    MyToast.show("亲，已是默认地址~");
                else
                    FineEvent.post(new SetDefaultAddressEvent(address));
            }
        });
        editPane.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Director.directTo(53, new MyEvent(address));
            }
        });
    }

    @Override
    protected void onBind(Address data, int position)
    {
        this.address = data;

        info1.setText(data.consignee + "   " + data.mobile);
        // The '#' separators in area become spaces, e.g. area "A#B#C" with detail "12 Road" shows
        // "A B C 12 Road".
        info2.setText(data.area.replace("#", " ") + " " + data.detailAddress);

        if (data.isDefault)
        {
            touchCheckBox.setSelected(true);
            info3.setText("默认地址");
            info3.setSelected(true);
        }
        else
        {
            touchCheckBox.setSelected(false);
            info3.setText("设为默认");
            info3.setSelected(false);
        }

        // VIP customers get no edit pane; everyone else sees it.
        editPane.setVisibility(data.isVipCustomer?View.GONE:View.VISIBLE);
    }
}
