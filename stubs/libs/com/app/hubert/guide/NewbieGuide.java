// Stand-in for the NewbieGuide coach-mark library (no registry serves it): guide pages laid over an activity, with the calls the app makes.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    /**
     * Starts describing a guide over activity.
     */
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
