package com.talratra.guang.adcore.logout;

/**
 * 注销账号前的提示，由接入方在 YGSdkParams 中配置实现类
 */
public interface IBeforeLogoutHint {
}
