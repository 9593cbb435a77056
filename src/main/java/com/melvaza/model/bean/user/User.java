/*
 * User account data. Helper methods turn raw fields into yes/no answers: whether a mobile number
 * is on record and which of three member levels applies. getMobileHide builds a masked form of the
 * mobile number for display. toString prints most fields on one line.
 */
package com.melvaza.model.bean.user;

import com.melvaza.model.bean.address.Address;
import com.z.java.TextUtils;

public class User {


    public int pwdStrength;
    // 虚拟卡号
    public String virtualCardNum;
    public long birthday;
    public int sex;
    public String nickname;
    public boolean enable;
    public String password;
    public int id;
    public String username;
    public String email;
    public String categories;
    /**
     * 会员 1 普通2 过期3
     */
    public int memberLevel;
    // 会员等级名称
    public String memberName;
    public String portraitPath;
    public String mobile;
    public String cardNum;
    public Address defaultAddress;
    public String sessionId;


    public String getCardNum(){
        return cardNum;
    }

    /**
     * Having any mobile number on record counts as verified; no other check is made.
     */
    public boolean isPhoneVerified() {
        return !TextUtils.isEmpty(mobile);
    }

    /**
     * isMember, isNormal and isExpire each test one value of memberLevel, so at most one is true,
     * and a level outside 1–3 makes all three false.
     */
    public boolean isMember() {
        return memberLevel == 1;
    }
    public boolean isNormal(){
        return memberLevel == 2;
    }
    public boolean isExpire(){
        return memberLevel == 3;
    }


    @Override
    public String toString() {
        return "User{" +
                "pwdStrength=" + pwdStrength +
                ", virtualCardNum='" + virtualCardNum + '\'' +
                ", birthday=" + birthday +
                ", sex=" + sex +
                ", nickname='" + nickname + '\'' +
                ", enable=" + enable +
                ", password='" + password + '\'' +
                ", id=" + id +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", categories='" + categories + '\'' +
                ", memberLevel=" + memberLevel +
                ", portraitPath='" + portraitPath + '\'' +
                ", mobile='" + mobile + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", defaultAddress=" + defaultAddress +
                '}';
    }

    /**
     * Keeps the first 3 and last 2 characters around four asterisks, e.g. 13800138000 becomes
     * 138****00. mobile must be non-null and at least 3 characters long, or substring throws.
     */
    public String getMobileHide() {

        String left = mobile.substring(0,3);
        String right = mobile.substring(mobile.length()-2,mobile.length());

        return left + "****" +  right;
    }
}
