/*
 * Immutable step of a reflection path, whose toString prints all three fields.
 */
package com.talratra.guang.adcore.core.reflect;

/**
 * 反射路径中的一个节点：所在类、由哪个字段进入及进入方式（起始、父类、字段）
 */
public class PathNode {
    public final String className;
    public final String fieldName;
    /**
     * A plain int code for how the step was entered; its values come from callers.
     */
    public final int mode;

    public PathNode(String className, String fieldName, int mode) {
        this.className = className;
        this.fieldName = fieldName;
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "PathNode(className=" + className + ", fieldName=" + fieldName + ", mode=" + mode + ")";
    }
}
