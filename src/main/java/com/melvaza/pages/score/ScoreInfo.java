/*
 * Holds the score header data: card state flags, card and member text, score values, and the rule
 * and coupons page addresses.
 */
package com.melvaza.pages.score;

public class ScoreInfo {
    public boolean isMember;
    public boolean isExpire;
    public boolean isNormal;
    public int memberLevel;
    public String cardNum;
    public String expiredInfo;
    public String memberName;
    public String availableScore;
    public String totalScore;
    public String scoreRuleUrl;
    public String couponsUrl;
}
