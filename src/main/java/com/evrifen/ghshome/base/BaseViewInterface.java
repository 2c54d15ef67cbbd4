/*
 * Callback contract for views covering errors, loading start and stop, and data updates, with
 * REFRESH and UPDATE tags.
 */
package com.evrifen.ghshome.base;

public interface BaseViewInterface<T> {
    public static final String REFRESH = "refresh";
    public static final String UPDATE = "update";

    void onError(String str);

    void startLoading(String str);

    void stopLoading(String str);

    void updateView(T t, String str);
}
