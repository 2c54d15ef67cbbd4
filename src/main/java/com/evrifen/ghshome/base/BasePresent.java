package com.evrifen.ghshome.base;

/**
 * Base of every presenter: holds the attached view, which getView returns until detachView.
 */
public class BasePresent<V> {
    private V mView;

    @SuppressWarnings("unchecked")
    public void onAttachView(Object view) {
        this.mView = (V) view;
    }

    public V getView() {
        return this.mView;
    }

    public void detachView() {
        this.mView = null;
    }
}
