package com.talratra.guang.base.utils;

/**
 * Protobuf setters reject null, so optional values pass through here first.
 */
public class ProtobufUtils {

    /**
     * Null becomes the empty string; any other value comes back unchanged.
     */
    public static String toNonNullString(String value) {
        return value == null ? "" : value;
    }
}
