/*
 * Contract for initializing one part of the model with the Application.
 */
package com.talratra.guang.adcore.component;

import android.app.Application;

/**
 * 局部的model初始化
 */
public interface IPartIniter {
    void init( Application app);
}
