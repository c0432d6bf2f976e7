/*
 * Merges IModuleProvider and InternalMessage into a single provider type that carries a constant
 * TAG string.
 */
package com.talratra.guang.base.services;

import com.talratra.guang.base.services.base.IModuleProvider;
import com.talratra.guang.base.services.function.InternalMessage;

public interface IInternalMessageProvider extends IModuleProvider, InternalMessage {
    String TAG = "INTERNAL_MESSAGE";
}
