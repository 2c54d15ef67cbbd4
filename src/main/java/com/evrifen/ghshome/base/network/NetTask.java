/*
 * Generic task that runs on input data and reports through a RequestStatus.
 */
package com.evrifen.ghshome.base.network;

public interface NetTask<T> {
    void exec(T data, RequestStatus requestStatus);
}
