package com.melvaza.testing;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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

    /** Registers a new user as register() does and saves one delivery address (广州市 天河区), the default. */
    public static String registerWithAddress() {
        String mobile = register();
        String login = call("POST", "/login", "username=" + mobile + "&password=" + PASSWORD);
        String token = login.replaceAll("(?s).*\"sessionId\":\"([^\"]*)\".*", "$1");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Server.running().baseUrl() + "/address/add").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("x-auth-token", token);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("consignee=Tester&mobile=" + mobile + "&area=" + URLEncoder.encode("广东省#广州市#天河区", "UTF-8")
                        + "&areaId=44,4401,440106&detailAddress=1").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return mobile;
    }
}
