/*
 * Checks that the links on the login agreement text and on the subscribe screen open
 * WebViewActivity with the addresses from the global config. The config is loaded first through
 * the splash model, so the privacy and VIP terms addresses can be read from GlobalConfig and
 * compared with what the web view loaded; the customer service icon opens a page with a fixed
 * title and host. open() taps a link by finding the clickable span under the first character of
 * its label.
 */
package com.garsafen.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import androidx.lifecycle.MutableLiveData;
import com.garsafen.chat.ui.login.LoginActivityTest;
import com.garsafen.chat.datasupply.GlobalConfig;
import com.garsafen.chat.ui.login.LoginActivity;
import com.garsafen.chat.ui.splash.SplashModel;
import com.garsafen.chat.ui.subscribe.SubscribeActivity;
import com.talratra.guang.PlatformSetup;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.KeyboardBackend;

/** The web pages the agreement, VIP terms and customer service links open, with the addresses of common/config. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void backend() {
        KeyboardBackend.start();
    }

    /** Taps the link span labelled {@code label} in {@code text} and builds the web page it starts. */
    static WebViewActivity open(Activity from, TextView text, String label) {
        // The text view must hold a Spanned, as it does when links are set as spans; a plain
        // string would fail the cast.
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(label);
        // The label must be present in the text; the first clickable span overlapping its first
        // character is the one tapped.
        ClickableSpan[] spans = spanned.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(text);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
    }

    @Test
    public void theAgreementTermsAndServiceLinksLoadTheirPages() throws Exception {
        LoginActivityTest.device("300005");
        // Loads the global config as the splash does and waits until the model's LiveData holds a
        // value before the config bean is read.
        MutableLiveData<Integer> config = new SplashModel().getGlobalConfig(1);
        PlatformSetup.waitFor(() -> config.getValue() != null);
        String privacy = GlobalConfig.INSTANCE.getConfigBean().getPrivacyAgreement();
        assertTrue(privacy.startsWith("https://commerce.example/"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebViewActivity page = open(login, login.getMDataBinding().tvAgree, "《隐私政策》");
        assertEquals(privacy, shadowOf(page.getMDataBinding().webView).getLastLoadedUrl());
        assertEquals("隐私政策", page.getMDataBinding().titleBar.getTitleView().getText().toString());

        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        WebViewActivity terms = open(subscribe, subscribe.getMDataBinding().tvVipAgreement, "《付费会员服务协议》");
        assertEquals(GlobalConfig.INSTANCE.getConfigBean().getVipExplainUrl(), shadowOf(terms.getMDataBinding().webView).getLastLoadedUrl());
        subscribe.getMDataBinding().ivService.performClick();
        // The service icon starts the page directly, not through a span, so the intent is taken
        // from the subscribe screen instead of going through open().
        WebViewActivity service = Robolectric.buildActivity(WebViewActivity.class, shadowOf(subscribe).getNextStartedActivity()).setup().get();
        assertEquals("在线客服", service.getMDataBinding().titleBar.getTitleView().getText().toString());
        assertTrue(shadowOf(service.getMDataBinding().webView).getLastLoadedUrl().startsWith("https://ykf-weixin01.7moor.com/"));
    }
}
