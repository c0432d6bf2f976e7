/*
 * Public mutable fields grouping two classes, a name, and a version code and name, with no logic
 * of their own.
 */
package com.talratra.guang.base.common.ad;

public class AdSourceInfo {

    public Class<?> adSourceClass;
    public Class<?> adLoaderGeneratorClass;
    public String adSourceName;
    public int versionCode;
    public String versionName;
}
