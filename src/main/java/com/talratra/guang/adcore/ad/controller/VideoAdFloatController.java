/*
 * A floating tip controller whose every method is empty: the singleton can be obtained and showTip
 * or hideTip called, but nothing is shown and the context is not kept.
 */
package com.talratra.guang.adcore.ad.controller;

import android.content.Context;

/**
 * @Desc 视频广告悬浮提示，空实现
 */
@SuppressWarnings("UnusedReturnValue")
@Deprecated
public class VideoAdFloatController {
    public static volatile VideoAdFloatController instance;

    public VideoAdFloatController(Context context) {
    }

    /**
     * Lazily creates one instance with double-checked locking; the context argument has no effect.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (instance == null) {
            synchronized (VideoAdFloatController.class) {
                if (instance == null) {
                    instance = new VideoAdFloatController(context);
                }
            }
        }
        return instance;
    }

    public void hideTip() {
    }

    public void showTip(String msg) {
    }
}
