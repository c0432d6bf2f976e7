// Stand-in for Tencent's MMKV (native libmmkv.so can't load on a JVM): the log levels its callers name.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
