/*
 * Decides whether a statistics event is dropped instead of uploaded. The event-name list is read
 * from the scene-ad provider on every call. Three request events follow their own rules based on
 * fields of the event data. Any other event is dropped only when the list names it.
 */
package com.talratra.guang.statistics;

import com.talratra.guang.base.services.IModuleSceneAdProvider;
import com.talratra.guang.base.services.ModuleProvider;
import com.talratra.guang.statistics.support.IUploadInterceptorChain;

import java.util.List;

import org.json.JSONObject;

public class EventFilterInterceptor implements IUploadInterceptorChain {

    public EventFilterInterceptor(IUploadInterceptorChain next) {
    }

    /**
     * 判断事件是否需要拦截（不上报）
     *
     * @param eventName 事件名
     * @param data      事件数据
     * @return true 表示拦截
     */
    @Override
    public boolean shouldIntercept(String eventName, JSONObject data) {
        List<String> filterUploadEventList = ModuleProvider.getProvider(IModuleSceneAdProvider.class).getFilterUploadEventList();
        // A config request counts as successful when config_result_code is 0 or absent (optInt
        // defaults to 0) and is_local_config is false or absent.
        boolean isConfigSuccess = data.optInt("config_result_code") == 0 && !data.optBoolean("is_local_config");
        // The event must be in the list and result_code must differ from 200. A missing
        // result_code reads as 0, so a listed event without one is dropped.
        boolean isSourceFailed = filterUploadEventList != null && filterUploadEventList.size() > 0 && filterUploadEventList.contains(eventName) && data.optInt("result_code") != 200;
        boolean isAdRequest = "Mustang_ad_unit_request".equals(eventName);
        boolean isConfigRequest = "Mustang_ad_config_request".equals(eventName);
        boolean isSourceRequest = "Mustang_ad_source_request".equals(eventName);

        // For the three request events, a failed inner test falls through to return false, never
        // to the general list check. A successful config request is dropped even when the list
        // omits it.
        if (isConfigRequest || isSourceRequest || isAdRequest) {
            if (isConfigRequest && isConfigSuccess) {
                return true;
            } else if (isSourceRequest && isSourceFailed) {
                return true;
            } else if (isAdRequest && filterUploadEventList != null && filterUploadEventList.size() > 0 && filterUploadEventList.contains(eventName)) {
                return true;
            }
        } else if (filterUploadEventList != null && filterUploadEventList.size() > 0 && filterUploadEventList.contains(eventName)) {//事件列表过滤，只过滤配置上的事件
            return true;
        }
        return false;
    }
}
