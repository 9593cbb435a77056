/*
 * Response whose nested DataEntity carries only an SMS captcha string.
 */
package com.melvaza.model.bean.card;

import com.melvaza.model.bean.BaseBean;

public class DebugCardBindResp extends BaseBean{


    public DataEntity data;

    public static class DataEntity {
        public String smsCaptcha;

    }

}
