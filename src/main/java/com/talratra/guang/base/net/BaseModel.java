package com.talratra.guang.base.net;

/**
 * Base of the response models RequestUtil fills: success flag and, on a server error, its code.
 */
public class BaseModel {

    public boolean success;
    public int code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
