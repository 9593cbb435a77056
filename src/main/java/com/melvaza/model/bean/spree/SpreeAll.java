/*
 * Groups every spree under a shared head picture.
 */
package com.melvaza.model.bean.spree;

import java.util.List;

public class SpreeAll {


    public String head_pic;
    public List<Spree> sprees;
}
