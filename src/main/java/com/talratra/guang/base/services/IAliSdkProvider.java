/*
 * Declares the module provider for the Ali SDK: subscribing a context to a channel id, paying an
 * order from an Activity through a callback, and starting login authorization with optional
 * user-info query.
 */
package com.talratra.guang.base.services;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.base.beans.ali.IAliCallback;
import com.talratra.guang.base.beans.ali.IAliPayCallBack;
import com.talratra.guang.base.services.base.IModuleProvider;

public interface IAliSdkProvider extends IModuleProvider {
    void subscribe(Context context, String channelId);
    void pay(Activity context, String orderInfo, String orderId, IAliPayCallBack callBack);
    void callAliLoginAuthorize(Activity activity, boolean isQueryInfo, IAliCallback aliCallback);
}
