/*
 * Merges IModuleProvider and FunctionInnerBuy into a single provider type that carries a constant
 * TAG string.
 */
package com.talratra.guang.base.services;

import com.talratra.guang.base.services.base.IModuleProvider;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface IInnerBuyProvider extends IModuleProvider, FunctionInnerBuy {
    String TAG = "INNER_BUY";
}
