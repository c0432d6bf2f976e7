/*
 * Uses BaseNetController unchanged except that getFunName returns scenead_core_service, leaving
 * all request handling inherited.
 */
package com.talratra.guang.statistics;

import android.content.Context;

import com.talratra.guang.base.net.BaseNetController;

public class StatNetController extends BaseNetController {


    public StatNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "scenead_core_service";
    }
}
