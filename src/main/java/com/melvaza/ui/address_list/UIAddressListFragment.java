/*
 * Shows the user's saved delivery addresses in a refreshable list and offers a button to add a new
 * one. onFinishedCreate sets up an empty-state layout, the row holder and the row spacing. It then
 * hands loading to a GetAddressEvent built around this fragment and starts the first fetch. Bus
 * events on the main thread either reload through that same GetAddressEvent or let a
 * SetDefaultAddressEvent act on this fragment. onLoadData relies on getAddressEvent, so it works
 * only after onFinishedCreate has run.
 */
package com.melvaza.ui.address_list;

import android.view.View;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.event.RefreshAddressListEvent;
import com.melvaza.model.bean.address.Address;
import com.melvaza.views.adapter.button.ButtonOK;

import fine.device.DeviceInfo;
import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.Layout;
import fine.jump.MyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yi.DefaultAdapter;
import yi.itemdecoration.ItemDecoration1;
import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

@FineEventAble
@Layout(R.layout.address_delivery_display_page)
public class UIAddressListFragment extends FineButterFragment {
    public static final int JT = 51;
    private GetAddressEvent getAddressEvent;

    @BindView(R.id.refresh_list)
    MyGoogleRefreshRecyclerView<Address> refresh_list;
    @BindView(R.id.btn_ok)
    ButtonOK button_ok;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.setTitle("管理收货地址");
        baseTitleBar.makeBackBtn();

        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setEmptyLayout(R.layout.status_empty_address_view);
        statusViewHelp.setAdapter(adapter);

        // Must exist before setIRefresh and fetch below, since both hand loading to this object.
        getAddressEvent = new GetAddressEvent(this);
        refresh_list.setViewHolder(AddressItemHolder.class);
        refresh_list.addItemDecoration(new ItemDecoration1(0, DeviceInfo.dp2px(6.0F)));
        refresh_list.setIRefresh(getAddressEvent);
        refresh_list.fetch();

        button_ok.setText("+ 添加新地址");

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True when the list holds no rows (0 items gives true, 3 gives false); the flag
                // travels to the next screen inside the MyEvent.
                boolean b = refresh_list.getAdapter().getItemCount() == 0;
                Director.directTo(52, new MyEvent(b));
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(RefreshAddressListEvent event) {
        onLoadData();
    }

    /**
     * The event carries its own logic and is handed this fragment to apply it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(SetDefaultAddressEvent event) {
        event.setDefaultAddress(this);
    }

    @Override
    public void onLoadData() {
        getAddressEvent.onLoadData();
    }
}
