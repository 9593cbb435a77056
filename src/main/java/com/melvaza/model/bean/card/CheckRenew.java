package com.melvaza.model.bean.card;

/**
 * 检查续约卡状态
 */

public class CheckRenew {

    public boolean canRenew;   //是否可以续约
    public String cardNum;
    public String userName;   //卡的拥有用户
    public String cardState; //卡的状态 0正常状态 1无效状态
    public String expiryDate;  //过期时间
    public String remind; //文字
    /**
     * Amount is a string; "0" means no valid renewal amount for this card number.
     */
    public String renewCardAmount; //续约的金额, 通过卡号获取续约信息，如果反正没有有效的续约信息（例如：卡号是SK开头的卡，这时候是没有有效的续约金额的），renewCardAmount就会返回字符串0（但是有一种情况例外，就是购买反赠卡的时候，需要续约卡号的信息来确定路由走向微信支付还是支付宝支付通道，这个时候需要传入200超过200块钱的订单额度（写在请求头键值为orderAmount），路由端口才会走到微信支付通道上。）
    public String content; //可续卡的内容, 这个内容的提示，一般用于显示续卡状态。
}
