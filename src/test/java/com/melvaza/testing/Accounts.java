package com.melvaza.testing;

import java.util.concurrent.atomic.AtomicInteger;

import server.Server;

/** Accounts on the stand-in server for tests whose job needs a user; each test gets its own. */
public final class Accounts {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));
    public static final String PASSWORD = "abc123";

    private Accounts() {
    }

    /** A mobile number no test used yet. */
    public static String newMobile() {
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    /** The SMS code the server last sent to the mobile for the action. */
    public static String sms(String action, String mobile) {
        return Server.running().sms(action, mobile);
    }

    /** Registers a new user with PASSWORD, as the register screen's requests do, and returns the mobile. */
    public static String register() {
        String mobile = newMobile();
        App.serve(null, "/users/smsCaptcha?mobile=" + mobile + "&action=register", null);
        App.serve(null, "/users/register", "smsCaptcha=" + sms("register", mobile) + "&mobile=" + mobile
                + "&password=" + PASSWORD);
        return mobile;
    }

    /**
     * Registers a new user and adds one address per detail, in turn in 广东省 广州市 荔湾区 and
     * 天河区 (the first becomes the default); returns the mobile.
     */
    public static String registerWithAddresses(String... details) {
        String mobile = register();
        for (int i = 0; i < details.length; i++) {
            App.serve(mobile, "/address/add", "consignee=张三&mobile=" + mobile + "&area=广东省#广州市#"
                    + (i % 2 == 0 ? "荔湾区&areaId=44,4401,440103" : "天河区&areaId=44,4401,440106")
                    + "&detailAddress=" + details[i]);
        }
        return mobile;
    }

    /** Registers a new user as register() does and saves one delivery address (广州市 天河区), the default. */
    public static String registerWithAddress() {
        String mobile = register();
        App.addAddress(mobile);
        return mobile;
    }

    /** Registers a new user as register() does and adds the products (by sn) to the favourites, in order. */
    public static String registerWithFavourites(String... sns) {
        String mobile = register();
        for (String sn : sns) {
            App.serve(mobile, "/collections/addItem", "id=" + sn);
        }
        return mobile;
    }
}
