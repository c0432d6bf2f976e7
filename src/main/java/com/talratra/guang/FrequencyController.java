/*
 * Keeps the request frequency settings from the global config in static fields, all written
 * together by applyFrequency.
 */
package com.talratra.guang;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置下发的请求频控参数
 */
public class FrequencyController {
    //频控时间窗口
    public static int freqTime;
    //时间窗口内单个代码位的请求上限
    public static int freqAdIdCeil;
    //填充跳过比例
    public static int fillSkipRate;
    //频控生效的人群
    public static List<String> fillAudience = new ArrayList<>();

    public static void applyFrequency(int freqTime, int freqAdIdCeil, int fillSkipRate, List<String> fillAudience) {
        FrequencyController.freqTime = freqTime;
        FrequencyController.freqAdIdCeil = freqAdIdCeil;
        FrequencyController.fillSkipRate = fillSkipRate;
        // A null audience becomes an empty list, so readers can iterate it without a null check.
        FrequencyController.fillAudience = fillAudience != null ? fillAudience : new ArrayList<>();
    }
}
