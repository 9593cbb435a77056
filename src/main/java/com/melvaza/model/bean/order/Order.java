/*
 * Single order with its items, address and price data, plus helpers that turn the numeric
 * orderStatus into display states. The helpers overlap rather than split the codes apart, so
 * callers must test them in a chosen order.
 */
package com.melvaza.model.bean.order;

import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.address.Address;

import java.util.List;

/**
 * 订单 具体单个
 *
 */
public class Order {

	public String orderId; // 订单号
	public String createdDate;
	public double totalWeight;
	public String totalPrice;
	public int orderStatus;
	public String orderStatusName;
	public int memberLevel; //会员级别，0表示非会员，1表示会员
	public String deliverName; //配送员姓名，如果没有安排配送人员则为空
	public String cancelable; //是否可取消
	public String comment; //本地添加 订单备注，user, 可以为null
	public boolean isDeliver; //是否送货上门，false为自提单，true为送货上门单
	public int payType; //支付方式，1微信支付，2支付宝支付，3线下支付（现金支付扫码支付网银转账），4为线下余额支付
	public String payTypeName; //获取地址 显示文字 支付方式名称：微信支付，支付宝支付，线下支付，余额支付
	public int quantity; // 商品总数量
	public String logisticsId;
	public Address address; //获取地址
	public List<SimpleItem> items;// 商品列表
	public PriceInfo priceInfo;// 价格信息


	/** 状态判断 start
	 * Integer orderStatus 订单状态。-10：已取消，5：待支付/拣货，10：配货中，15：出库中，20：配送中，30：已完成未评价，40：已评价，50：退款中/退货中，60：退款完成，65：部分商品已退货
	 * **/
	public boolean isReturnPartOfGoods(){return orderStatus == 65;}
	/**
	 * Of the listed codes, only 10, 15 and 20 are true here; 30 and above fall outside.
	 */
	public boolean isPicking(){return orderStatus > 5 && orderStatus < 25;}
	public boolean isUnderPay(){return orderStatus == 5;}
	/**
	 * This covers 10 through 50, so a status of 10 is both picking and under receive, while 5 and
	 * 60 are excluded.
	 */
	public boolean isUnderReceive(){return orderStatus > 5 && orderStatus <= 50;}
	public boolean isFinished(){return orderStatus == 60;}
	/**
	 * Any negative code, such as -10, counts as canceled.
	 */
	public boolean isCanceled(){return orderStatus < 0;}
	public boolean isMember(){return memberLevel == 1;}

	/** 订单备注，为空时显示“无” */
	public String getComment(){
		// Only null maps to the placeholder; an empty string is returned unchanged.
		return comment == null ? "无" : comment;
	}


	/**
	 * 订单摘要 调试用
	 * @return String 内容
	 */
	public String getInfo(){
		return  "订单号："+orderId+"  \n"+
				"下单时间："+createdDate;
	}
}
