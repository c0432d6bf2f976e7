/*
 * Receives the parsed device activation result as a DeviceActivateBean.
 */
package com.talratra.guang.deviceActivate;

public interface IDeviceAttributionCallback {

    void attributionCallback(DeviceActivateBean activateBean);
}
