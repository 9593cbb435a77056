/*
 * Feedback form content: a description and a mobile number.
 */
package com.melvaza.model.jsbean;

public class FeedBackContent {

    public String description, mobile;

}
