package com.melvaza.event;

import yi.anno.IEvent;

/**
 * 注册成功事件
 */

public class RegisterSuccessEvent implements IEvent {
}
