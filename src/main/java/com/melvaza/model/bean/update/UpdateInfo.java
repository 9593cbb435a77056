/*
 * Update details for the app; the integer force flag is read through isForce.
 */
package com.melvaza.model.bean.update;

public class UpdateInfo {

	public String apkUrl;
	public String updateNote;
	public int force;
	public String appName;
	public String versionName;
	public int versionCode;

    // 1是 其他否
	public boolean isForce() {

        return force == 1;
	}

}
