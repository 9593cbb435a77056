package com.melvaza.model.bean.iccard;

/**
 * 校园透支卡
 *
 *
 */
public class ICCardInfo {
    public String balance; // 余额
    /**
     * lastuptime is a long, while balance and cardNo are text.
     */
    public long lastuptime; // 最后更新时间
    public String cardNo; // 卡号
}
