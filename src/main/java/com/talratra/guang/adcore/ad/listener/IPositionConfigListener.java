/*
 * Callback pair for a position-config request: the parsed bean on success, or an error code and
 * message.
 */
package com.talratra.guang.adcore.ad.listener;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求结果
 */
public interface IPositionConfigListener {

    void onGetConfigSuccess(PositionConfigBean bean);

    void onGetConfigFail(int code, String message);
}
