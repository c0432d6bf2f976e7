// Stand-in for the NewbieGuide coach-mark library (no registry serves it): told when a guide appears and when it is taken away.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
