/*
 * Generic event that carries an int code and an optional payload of type T. The fields are public
 * and can also be reached through getters and setters.
 */
package com.talratra.guang.base.common;

public class BaseEvent<T> {
    public int what;
    public T data;

    public BaseEvent() {
    }

    /**
     * Leaves data null.
     */
    public BaseEvent(int what) {
        this(what, null);
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public int getWhat() {
        return what;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setWhat(int what) {
        this.what = what;
    }

}
