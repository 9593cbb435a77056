/*
 * Declares a public class with no fields or methods.
 */
package com.melvaza.pages.card_code;

public class LightHelp {

}
