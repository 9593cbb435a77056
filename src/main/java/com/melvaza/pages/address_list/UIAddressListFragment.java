/*
 * Shows the user's delivery addresses in a pull-to-refresh list and reacts to event-bus messages.
 * onFinishedCreate sets the title, the empty-state layout, the row holder, row spacing and
 * GetAddressEvent as the refresh source, then starts the first fetch. Refresh events reload
 * through onLoadData. SetDefaultAddressEvent from a row is answered by passing this fragment back
 * into the event. A logout event closes the page. The add button navigates to destination 52.
 */
package com.melvaza.pages.address_list;

import butterknife.BindView;

import com.gfeng.sanjiang.R;
import com.melvaza.app.Director;
import com.melvaza.event.EventForLogout;
import com.melvaza.event.RefreshAddressListEvent;
import com.melvaza.model.bean.address.Address;
import com.melvaza.views.adapter.button.ButtonOK;

import fine.device.DeviceInfo;
import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yi.DefaultAdapter;
import yi.itemdecoration.ItemDecoration1;
import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

/**
 * 管理商品派送地址了列表
 */
@Layout(R.layout.address_delivery_display_page)
@FineEventAble
public class UIAddressListFragment extends FineButterFragment
{
    @BindView(R.id.refresh_list)
    MyGoogleRefreshRecyclerView<Address> refresh_list;

    @BindView(R.id.btn_ok)
    ButtonOK button_ok;

    private GetAddressEvent getAddressEvent;

    @Override
    protected void onFinishedCreate()
    {
        baseTitleBar.setTitle("管理收货地址");
        baseTitleBar.makeBackBtn();

        // The local DefaultAdapter shadows the inherited statusViewHelp field and is installed
        // into it, so an empty list shows the address-specific empty layout.
        DefaultAdapter statusViewHelp = new DefaultAdapter(mainView);
        statusViewHelp.setEmptyLayout(R.layout.status_empty_address_view);
        this.statusViewHelp.setAdapter(statusViewHelp);

        // Must exist before setIRefresh, fetch and any onLoadData call, since all of them use it.
        getAddressEvent=new GetAddressEvent(this);
        refresh_list.setViewHolder(AddressItemHolder.class);
        // Adds 6dp of spacing between rows, converted to pixels for the device.
        refresh_list.addItemDecoration(new ItemDecoration1(0, DeviceInfo.dp2px(6.0F)));
        refresh_list.setIRefresh(getAddressEvent);
        refresh_list.fetch();

        button_ok.setText("+ 添加新地址");
        button_ok.setOnClickListener(v->{
            // The count is read at click time. It is true when addresses are listed, and the add
            // page receives it as its isContent payload.
            boolean isContent = refresh_list.getAdapter().getItemCount() != 0;
            Director.directTo(52, new MyEvent(Boolean.valueOf(isContent)));
        });
    }
    //======================================================================================================
    //订阅事件
    //======================================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(RefreshAddressListEvent event)
    {
        // Reloads the whole list from the server rather than patching it.
        onLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(SetDefaultAddressEvent event)
    {
        // Rows post this event without access to the list; the fragment supplies itself so the
        // event can update refresh_list and show its dialog.
        event.setDefaultAddress(this);
    }

    //======================================================================================================
    //加载数据 & refresh list
    //======================================================================================================
    @Override
    public void onLoadData()
    {
        // getAddressEvent is null until onFinishedCreate has run.
        getAddressEvent.onLoadData();
    }

    //======================================================================================================
    //退出登陆时关闭该界面
    //======================================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event)
    {
        // Closes this page when the user logs out.
        event.killCurrentPage(context);
    }

    //======================================================================================================
    //Director
    //======================================================================================================
    public final static int JT = 0x33;
}
