/*
 * Lazily creates and caches one Retrofit proxy for each of three service interfaces. Each proxy is
 * built from the application's shared Retrofit instance on first request and reused afterwards.
 */
package com.melvaza.http.service;

import com.melvaza.app.SJAPP;
import com.melvaza.http.api.ApiService;
import com.melvaza.http.api.CartService;
import com.melvaza.http.api.UserService;

public class ApiClient {
    static ApiService api =  null;
    static UserService userService = null;
    static CartService cartService = null;
    /**
     * The first call requires SJAPP's Retrofit instance to exist; later calls return the cached
     * proxy.
     */
    public static ApiService getApi(){
        if (api == null) {
            api = SJAPP.getSjapp().getRetrofit().create(ApiService.class);
        }
        return api;
    }

    public static UserService getUserApi(){
        if (userService == null) {
            userService = SJAPP.getSjapp().getRetrofit().create(UserService.class);
        }
        return userService;
    }
    public static CartService getCartApi(){
        if (cartService == null) {
            cartService = SJAPP.getSjapp().getRetrofit().create(CartService.class);
        }
        return cartService;
    }



}
