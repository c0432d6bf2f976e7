/*
 * Builds a WebViewManager on a Robolectric WebView and drives the clients it installs. One test
 * covers URL loading for web and non-web schemes. The other covers a file chooser whose picked
 * result is passed back to the page's callback.
 */
package com.garsafen.base.view.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewManagerTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh Activity and
     * WebView.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WebView webView = new WebView(activity);

    @Test
    @SuppressWarnings("deprecation")
    public void webLinksStayInThePageOtherSchemesOpenAnotherApp() {
        WebViewManager manager = new WebViewManager.Builder().setView(webView).setContext(activity)
                .setOverrideUrlLoad(false).build();

        // A web link returns false, so the WebView loads it itself, with no redirect flag and no
        // Activity started.
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://keyboard.example/page"));
        assertFalse(manager.isRedirected());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Any other scheme is claimed, marked as a redirect and sent out as an Intent carrying the
        // URL as its data.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"));
        assertTrue(manager.isRedirected());
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void chosenFileGoesBackToThePage() {
        WebViewManager manager = new WebViewManager.Builder().setView(webView).setContext(activity).build();
        // A one-element array lets the lambda store what it receives.
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        // The params object returns the prepared chooser Intent from createIntent.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return chooser; }
        });
        // The request code the manager used to start the chooser is read back, so the result can
        // be matched to it.
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;

        Uri picked = Uri.parse("content://media/external/images/1");
        manager.uploadFileResult(requestCode, Activity.RESULT_OK, new Intent().setData(picked));

        // The page's callback gets exactly the one picked Uri.
        assertArrayEquals(new Uri[]{picked}, received[0]);
    }
}
