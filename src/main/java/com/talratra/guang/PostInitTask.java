package com.talratra.guang;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.statistics.StatisticsManager;

/**
 * Runs once init has finished: reports the app start.
 */
public class PostInitTask {

    public static final PostInitTask INSTANCE = new PostInitTask();

    public static PostInitTask getInstance() {
        return INSTANCE;
    }

    public void run() {
        // There is no guard here, so each call reports another start.
        StatisticsManager.getIns(Utils.getApp()).doAppStartStatistics();
    }
}
