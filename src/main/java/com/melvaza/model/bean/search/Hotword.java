/*
 * Serializable holder for one search hot word's keyword text.
 */
package com.melvaza.model.bean.search;

import java.io.Serializable;

public class Hotword implements Serializable {

	public String keyword;
}
