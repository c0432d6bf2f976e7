package com.talratra.guang.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.PlatformSetup;
import com.talratra.guang.adcore.ad.listener.SimpleAdListener;
import com.talratra.guang.adcore.ad.loader.cache.AdConfigCache;
import com.talratra.guang.adcore.core.YGAdHolder;
import com.talratra.guang.adcore.core.YGSdk;
import com.talratra.guang.adcore.core.YGSdkParams;
import com.talratra.guang.base.common.ad.YGAdRequest;
import com.talratra.guang.base.services.IUserProvider;
import com.talratra.guang.support.UserProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.platform.AdConfigApi;
import stubs.platform.SdkPlatform;

/**
 * A position configured on the platform loads, after the SDK's init, through the rules the platform hands out and
 * the loaders of their ad sources to the holder's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoadPathTest {

    /**
     * Failures are appended, so more than one failure shows up joined in a single string.
     */
    private static final class Heard extends SimpleAdListener {
        final StringBuilder failures = new StringBuilder();
        boolean loaded;

        @Override
        public void onAdLoaded() {
            loaded = true;
        }

        @Override
        public void onAdFailed(String message) {
            failures.append(message);
        }
    }

    @Test
    public void configuredPositionsLoadThroughThePlatformsRulesToTheListener() throws Exception {
        // One provider pair: IUserProvider served by UserProvider.
        Application app = PlatformSetup.start(IUserProvider.class, UserProvider.class);
        // Started before init, so the config requests made during init are answered.
        AdConfigApi.start();
        YGSdk.init(app, YGSdkParams.builder().prdid("test").build());
        // Holders must not load before the platform's global config is cached.
        PlatformSetup.waitFor(() -> AdConfigCache.getGlobalConfigBean() != null);

        // EMPTY code positions (a bidding one and two in the waterfall): each fails, then the position does
        Heard emptyOnes = new Heard();
        YGAdHolder holder = new YGAdHolder(app, new YGAdRequest("10002"), null, emptyOnes);
        holder.load();
        PlatformSetup.waitFor(() -> emptyOnes.failures.length() > 0);
        assertEquals("所有广告源加载失败", emptyOnes.failures.toString());
        // The strategy id handed out for the position is recorded even when every source fails.
        assertEquals("stg-10002-1", AdConfigCache.getLastAdStgId("10002"));
        assertTrue(holder.allLoadFailed);
        // the load's statistics reach the platform
        PlatformSetup.waitFor(() -> SdkPlatform.events().stream().anyMatch(e -> e.toString().contains("\"10002\"")));

        // a bidding code position ahead of the waterfall
        Heard withBidding = new Heard();
        new YGAdHolder(app, new YGAdRequest("10001"), null, withBidding).load();
        PlatformSetup.waitFor(() -> withBidding.failures.length() > 0);
        assertEquals("所有广告源加载失败", withBidding.failures.toString());

        // a position whose only source has no loader in this build
        Heard interactive = new Heard();
        new YGAdHolder(app, new YGAdRequest("10003"), null, interactive).load();
        PlatformSetup.waitFor(() -> interactive.failures.length() > 0);
        // Compared with endsWith because the message carries text before the no-loader part.
        assertTrue(interactive.failures.toString(), interactive.failures.toString().endsWith("广告配置解析获取loader为空"));
        assertTrue(!emptyOnes.loaded && !withBidding.loaded && !interactive.loaded);
    }
}
