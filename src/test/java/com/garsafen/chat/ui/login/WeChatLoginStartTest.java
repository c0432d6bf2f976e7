/*
 * Drives WeChat binding and WeChat login end to end under Robolectric. weChatAnswers builds a
 * successful SendAuth response whose code WeChatOpen issues for a nickname, sends it through the
 * open SDK's MMessageActV2 as if from the WeChat package, and replays the recorded intent into
 * WXEntryActivity. The test needs, in order, a returning-user start, WeChatOpen running and a
 * WeChat package registered with the shadow package manager. It then logs in by phone, binds
 * WeChat from settings, logs out and logs in by WeChat, expecting the phone account's xid and
 * mobile back.
 */
package com.garsafen.chat.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import com.garsafen.chat.bean.UserBean;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.ui.settings.SettingsActivity;
import com.garsafen.chat.ui.subscribe.SubscribeStartTest;
import com.talratra.guang.PlatformSetup;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.wechat.WeChatOpen;

/**
 * WeChat sign-in against the WeChat stand-in, after a returning user's start: a phone user binds WeChat in the
 * settings, logs out, and WeChat login on the login screen lands on the same account.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginStartTest {

    /** What the WeChat app sends back to the app's entry activity once {@code nickname} agrees to sign in. */
    static void weChatAnswers(String nickname) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 marks the response as the user agreeing.
        resp.errCode = 0;
        // The code is issued by WeChatOpen for this nickname; the bind step below expects the
        // account's wechat field to read that same nickname.
        resp.code = WeChatOpen.authorize(nickname);
        resp.state = "null";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle that travels with the message to the
        // entry activity.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The message is aimed at the app package's wxapi.WXEntryActivity; only the resulting
        // intent is kept, and it is replayed into the WXEntryActivity class imported here.
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // The wrapper reports the WeChat package as its own, so the message MMessageActV2 builds
        // names WeChat, not the app, as its sender.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Under Robolectric a started activity is only recorded, so the intent is taken from the
        // shadow application rather than launched.
        Intent sent = shadowOf(app).getNextStartedActivity();
        // The WeChat app marks what it sends with the open API's token.
        sent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Setting up WXEntryActivity with that intent hands it the response the way WeChat's reply
        // would.
        Robolectric.buildActivity(WXEntryActivity.class, sent).setup();
    }

    @Test
    public void aPhoneUserBindsWeChatThenWeChatLoginLandsOnTheSameAccount() throws Exception {
        SubscribeStartTest.returningUserStart();
        WeChatOpen.start();
        // Registering a package named com.tencent.mm makes package-manager queries see WeChat as
        // installed, which the bind and login taps below rely on.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000007");
        // The phone account is kept so its xid can be compared after binding and again after
        // WeChat login.
        UserBean phoneUser = GlobalConfig.INSTANCE.getUserBean();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // tap sleeps past the one-second gap the buttons require between taps, so this click is
        // not dropped.
        LoginActivityTest.tap(settings.getMDataBinding().rlWechat);
        weChatAnswers("小明");
        // The settings row reads 已绑定 once binding finishes; the unchanged xid shows WeChat was
        // attached to the phone account, not a new one.
        PlatformSetup.waitFor(() -> "已绑定".equals(settings.getMDataBinding().tvWechat.getText().toString()));
        assertEquals("小明", GlobalConfig.INSTANCE.getUserBean().getWechat());
        assertEquals(phoneUser.getUserXid(), GlobalConfig.INSTANCE.getUserBean().getUserXid());

        LoginActivityTest.tap(settings.getMDataBinding().tvLogOut);
        PlatformSetup.waitFor(settings::isFinishing);
        assertFalse(GlobalConfig.INSTANCE.checkIsLogin());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getMDataBinding().viewAgree.performClick();
        // The login screen finishing is the sign WeChat login completed; the asserts then require
        // it to land on the phone account with its mobile.
        LoginActivityTest.tap(login.getMDataBinding().ivLoginWechat);
        PlatformSetup.waitFor(login::isFinishing);
        assertTrue(GlobalConfig.INSTANCE.checkIsLogin());
        assertEquals(phoneUser.getUserXid(), GlobalConfig.INSTANCE.getUserBean().getUserXid());
        assertEquals("13800000007", GlobalConfig.INSTANCE.getUserBean().getMobile());
    }
}
