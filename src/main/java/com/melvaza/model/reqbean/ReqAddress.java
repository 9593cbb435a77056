/*
 * Address fields sent in a request, including the default flag and shop id.
 */
package com.melvaza.model.reqbean;

public class ReqAddress {

	public String area;
	public String areaId;
	public String consignee;
	public String id;
	public boolean isDefault;
	public String mobile;
	public String shopId;
	public String detailAddress;
}
