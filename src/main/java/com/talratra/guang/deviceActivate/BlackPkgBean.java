package com.talratra.guang.deviceActivate;

import java.util.List;

/**
 * 黑名单json里面的每个列表中字符串对应的Bean
 */
public class BlackPkgBean {

    /** 正式黑名单 */
    public List<String> pkgNames;

    /** 测试黑名单 */
    public List<String> pkgNamesTest;

    /** 应用市场设备黑名单 */
    public List<String> pkgNamesStore;
}
