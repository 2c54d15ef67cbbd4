// Replacement for the ManyBlue Bluetooth library: marker of a listener of device notifications.
package io.javac.ManyBlue.interfaces;

/**
 * Implemented by screens that listen to Bluetooth device notifications.
 */
public interface BaseNotifyListener {
}
