/*
 * Base OkGo callback that puts the auth token from CookieHelper, the terminal code and the
 * selected shop id on each request before it starts. It decodes the response body into the
 * callback's declared type. A 401 status sends the user to login and posts a logout event, both
 * while decoding and through the static helper.
 */
package com.melvaza.http.okgo;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.Request;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.CookieHelper;

import fine.event.FineEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        String token = CookieHelper.getCookie();
        request.headers("x-auth-token", token)
                .headers("terminal", "10")
                .headers("shopId", MyAddress.getSelectShopId());
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (response.code() == 401) {
            Director.gotoLogin();
            EventForLogout eventLogOut = new EventForLogout();
            eventLogOut.onNext();
            FineEvent.post(eventLogOut);
        }
        // The target type is read from the subclass's generic superclass, so the callback must be
        // a parameterized subclass such as new JsonCallback<ResponseMessage<Object>>(){}; a raw
        // subclass makes the cast throw.
        Type genType = getClass().getGenericSuperclass();
        Type type;
        type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        try {
            JsonReader jsonReader = new JsonReader(response.body().charStream());
            T data = Convert.fromJson(jsonReader, type);
            return data;
        } finally {
            response.close();
        }
    }

    public static  void  err401(com.lzy.okgo.model.Response response){
        if (response.code() == 401) {
            Director.gotoLogin();
            EventForLogout eventLogOut = new EventForLogout();
            eventLogOut.onNext();
            FineEvent.post(eventLogOut);
        }
    }





}
