/*
 * Event object carrying whether the device currently has a network connection.
 */
package com.evrifen.ghshome.base.network;

public class NetworkChangeEvent {

  public boolean isConnected;

  public NetworkChangeEvent(boolean isConnected) {
    this.isConnected = isConnected;
  }
}
