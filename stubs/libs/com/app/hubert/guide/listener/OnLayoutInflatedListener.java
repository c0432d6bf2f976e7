// Stand-in for the NewbieGuide coach-mark library (no registry serves it): lets the app fill in a guide page once its layout is inflated.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
