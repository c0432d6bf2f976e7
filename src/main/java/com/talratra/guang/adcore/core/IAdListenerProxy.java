/*
 * Listener that also exposes the source listener it wraps.
 */
package com.talratra.guang.adcore.core;

public interface IAdListenerProxy extends IAdListener2 {
    IAdListener getSourceListener();
}
