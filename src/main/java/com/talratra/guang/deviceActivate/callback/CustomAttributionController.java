package com.talratra.guang.deviceActivate.callback;

/**
 * 接入方自定义归因的控制器，通过 YGSdkParams 传入
 */
public interface CustomAttributionController {
}
