package com.melvaza.testing;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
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
        call("GET", "/users/smsCaptcha?mobile=" + mobile + "&action=register", null);
        call("POST", "/users/register", "smsCaptcha=" + sms("register", mobile) + "&mobile=" + mobile
                + "&password=" + PASSWORD);
        return mobile;
    }

    private static String call(String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Server.running().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            assertEquals(path, 200, c.getResponseCode());
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
                return sc.useDelimiter("\\A").hasNext() ? sc.next() : "";
            }
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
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
