/*
 * Starts the platform through PlatformSetup, activates the device through deviceActivate(0, ...)
 * and waits for its one callback, then expects a non-null bean with status true and a natural
 * attribution from isNature.
 */
package com.talratra.guang.deviceActivate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.PlatformSetup;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivateManagementTest {

    @Test
    public void activationReachesThePlatformAndAnswersItsAttribution() throws Exception {
        PlatformSetup.start();
        List<DeviceActivateBean> results = new ArrayList<>();
        DeviceActivateManagement.getInstance().deviceActivate(0, results::add);
        PlatformSetup.waitFor(() -> results.size() == 1);

        DeviceActivateBean bean = results.get(0);
        // A null bean marks a failed activation, so it is checked before its fields are read.
        assertNotNull("activation failed", bean);
        assertTrue(bean.status);
        assertTrue(bean.isNature());
    }
}
