/*
 * Receives the server's organic-traffic prejudgment as a PrejudgeNatureBean.
 */
package com.talratra.guang.deviceActivate;

public interface IPrejudgeNatureCallback {

    void attributionCallback(PrejudgeNatureBean bean);
}
