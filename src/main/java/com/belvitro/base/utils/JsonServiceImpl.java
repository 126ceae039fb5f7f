/*
 * Registers a Gson-backed SerializationService with ARouter under the /service/json path, which
 * ARouter uses to convert objects passed as route parameters to and from JSON.
 */
package com.belvitro.base.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String str, Class<T> tClass) {

        // A new Gson per call; no state is kept between calls, and init has nothing to set up.
        Gson gson = new Gson();
        return gson.fromJson(str, tClass);
    }

    @Override
    public String object2Json(Object o) {

        Gson gson = new Gson();
        return gson.toJson(o);
    }

    @Override
    public <T> T parseObject(String s, Type type) {

        // Takes a Type rather than a Class so generic targets such as a List of some element type
        // keep their element type.
        Gson gson = new Gson();
        return gson.fromJson(s, type);
    }
}
