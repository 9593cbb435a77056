/*
 * Response bean whose data carries an info string and an image flag.
 */
package com.melvaza.model.bean;

public class BaseInfo extends BaseBean {
    public DataEntity data;

    public static class DataEntity {
        public String info;
        public String imgFlag;
    }
}
