/*
 * Sends the ids of the selected cart items to the user API's add-to-collection call, showing a
 * dialog during the request and toasting the server's message when it returns; with nothing
 * selected it only shows a prompt toast.
 */
package com.melvaza.ui.tab4_carts;

import com.melvaza.http.service.ApiClient;
import com.z.rx.ComposeHelper;

import fine.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;

import yi.anno.IEvent;

public class ItemsAddToFavEvent implements IEvent {


    public void execute(TabPage4 $this) {
        ArrayList<String> ids= $this.mCartsResp.getSelectIds();
        // An empty selection never reaches the network.
        if(ids.size()>0){
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("ids", ids);
            ApiClient.getUserApi().collectionsAddItems(dataMap)
                    .compose(ComposeHelper.doWithDialogAndMsg($this.getRootViewHelp()))
                    .subscribe(baseBean -> MyToast.show(baseBean.getMessage()));
        }else{
            MyToast.show("请选择商品加入收藏");
        }
    }
}
