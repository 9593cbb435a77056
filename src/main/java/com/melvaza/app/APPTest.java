/*
 * Holds two static hooks, one for the main activity and one for the login panes; both bodies are
 * empty, so calls do nothing.
 */
package com.melvaza.app;

import com.melvaza.pages.main.MainActivity;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear_Eye;

public class APPTest {

    public static void testRoute(MainActivity mainActivity){
    }

    public static void testLogin(final Info_Edit_Clear username_pane, final Info_Edit_Clear_Eye password_pane){
    }

}
