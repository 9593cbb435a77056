/*
 * One spree with titles, a state, start and end times and its elements.
 */
package com.melvaza.model.bean.spree;

import com.melvaza.model.bean.Element;

import java.util.List;

public class Spree {


    public String subTitle;
    public int state;
    public String title;
    public int endTime;
    public int startTime;

    public List<Element> list;
}
