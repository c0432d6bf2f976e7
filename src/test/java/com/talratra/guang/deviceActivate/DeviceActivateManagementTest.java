package com.talratra.guang.deviceActivate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.talratra.guang.PlatformSetup;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceActivateManagementTest {

    @Test
    public void activationReachesThePlatformAndAnswersItsAttribution() throws Exception {
        PlatformSetup.start();
        List<DeviceActivateBean> results = new ArrayList<>();
        DeviceActivateManagement.getInstance().deviceActivate(0, results::add);
        PlatformSetup.waitFor(() -> results.size() == 1);

        DeviceActivateBean bean = results.get(0);
        assertNotNull("activation failed", bean);
        assertTrue(bean.status);
        assertTrue(bean.isNature());
    }
}
