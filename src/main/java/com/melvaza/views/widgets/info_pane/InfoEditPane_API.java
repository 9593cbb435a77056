/*
 * Contract for form rows pairing a name label with a settable, readable value.
 */
package com.melvaza.views.widgets.info_pane;

public interface InfoEditPane_API {
    String getValue();

    void setName(String name);

    void setValue(String value);

    void setValueHint(String valueHint);
}
