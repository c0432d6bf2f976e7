/*
 * Robolectric tests of MMKVUtil's singleton store. Values of several types must read back after
 * the store is set up again. Removed or cleared keys must answer with the caller's default.
 */
package com.garsafen.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MMKVUtilTest {

    @Test
    public void storedValuesSurviveARestartOfTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        MMKVUtil.INSTANCE.init(context, "", false);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_agree_deal", true);
        MMKVUtil.INSTANCE.setInformation("key_mm_kv_user_id", 42L);
        MMKVUtil.INSTANCE.setInformation("key_name", "小明");
        MMKVUtil.INSTANCE.setInformation("key_list", new ArrayList<>(Arrays.asList("a", "b")));

        // Same arguments as the first init, so the reads below check what the store keeps across a
        // new init.
        MMKVUtil.INSTANCE.init(context, "", false);

        assertTrue(MMKVUtil.INSTANCE.getInformation("key_mm_kv_agree_deal", false));
        assertEquals(42L, MMKVUtil.INSTANCE.getInformation("key_mm_kv_user_id", 0L));
        assertEquals("小明", MMKVUtil.INSTANCE.getInformation("key_name", ""));
        // The null cast to byte[] picks the overload with a byte-array default, and the list must
        // come back with its elements in order.
        assertEquals(Arrays.asList("a", "b"), MMKVUtil.INSTANCE.<Object>getInformation("key_list", (byte[]) null));
    }

    @Test
    public void removedAndClearedValuesFallBackToDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        MMKVUtil.INSTANCE.init(context, "store_a", false);
        MMKVUtil.INSTANCE.setInformation("a", 1);
        MMKVUtil.INSTANCE.setInformation("b", "x");
        MMKVUtil.INSTANCE.remove("a");
        // After remove, the default 7 comes back instead of the stored 1.
        assertEquals(7, MMKVUtil.INSTANCE.getInformation("a", 7));
        MMKVUtil.INSTANCE.clearAll();
        assertNull(MMKVUtil.INSTANCE.getInformation("b", (String) null));
        // clearAll leaves no keys at all, not just b.
        assertEquals(0, MMKVUtil.INSTANCE.getMMAllKeys().length);
    }
}
