package com.evrifen.ghshome.tools;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One shared Gson for turning server replies into beans.
 */
public class GsonManager {
    private static final GsonManager INSTANCE = new GsonManager();
    private final Gson gson = new Gson();

    public static GsonManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when the text is not JSON of that shape.
     */
    public <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return this.gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
