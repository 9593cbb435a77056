/*
 * Data holder with one public info string and no behaviour.
 */
package com.melvaza.model.bean;

public class NoticeInfo {
    public String info;
}
