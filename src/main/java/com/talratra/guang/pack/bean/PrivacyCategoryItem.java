package com.talratra.guang.pack.bean;

/**
 * 隐私协议中的应用类型说明：a 类型编码，b 类型名称，c 该类型必要个人信息的说明
 */
public class PrivacyCategoryItem {
    public String a;
    public String b;
    public String c;
}
