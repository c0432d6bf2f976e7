/*
 * Carries one int countdown with a getter and setter. Having no initializer, it starts at 0.
 */
package com.garsafen.chat.bean;

import com.garsafen.base.bean.BaseBean;

import java.io.Serializable;

public final class NotificationBean extends BaseBean implements Serializable {

    private int countdown;

    public final int getCountdown() {
        return countdown;
    }

    public final void setCountdown(int countdown) {
        this.countdown = countdown;
    }

}
