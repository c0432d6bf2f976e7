/*
 * Pairs a numeric error code with a text message, offering getters, setters and a toString for
 * logs.
 */
package com.talratra.guang.adcore.core.bean;

/**
 * @className: ErrorInfo
 */
public class ErrorInfo {

    public int code;

    public String message;

    /**
     * 获取错误码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取错误信息
     */
    public String getMessage() {
        return message;
    }

    /**
     * 设置错误码
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 设置错误信息
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Leaves code at 0 and message null until the setters are called.
     */
    public ErrorInfo() {
    }
}
