/*
 * Public text and image fields describing one score goods entry.
 */
package com.melvaza.pages.score.model;

public class ScoreItem {

  public String sn;
  public String erpGoodsId;
  public String name;
  public String img;
  public String subInfo;
  public String saleInfo;

}
