package com.melvaza.event;

import yi.anno.IEvent;

//刷新地址列表
public class RefreshAddressListEvent implements IEvent {
}
