/*
 * Exposes the in-app message features through the module provider interface by passing each call
 * to a message checker. The checker is created in init, so init must run before either call.
 */
package com.talratra.guang.support;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.services.IInternalMessageProvider;
import com.talratra.guang.base.services.base.BaseModuleProvider;
import com.talratra.guang.base.services.function.common.CallBackListener;

public class InternalMessageProvider extends BaseModuleProvider implements IInternalMessageProvider {

    /**
     * Null until init runs; both methods call it directly.
     */
    public NewMessageChecker manager;

    @Override
    public void init(Application application) {
        super.init(application);
        manager = new NewMessageChecker();
    }

    /**
     * 启动站内信
     */
    @Override
    public void launchInternalMessage(Context context) {
        manager.launchInternalMessage(context);
    }

    /**
     * 查询是否有新消息
     */
    @Override
    public void hasNewMessage(CallBackListener<Boolean> onResultWork) {
        manager.hasNewMessage(onResultWork);
    }

}
