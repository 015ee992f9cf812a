/*
 * Runs MainActivity under Robolectric and checks its Capacitor bridge: the WebView loads the local
 * app URL, and a page message to the Orientation plugin's echo method is answered back to the page
 * and logged. Each test gets a fresh activity from start.
 */
package fr.sellanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import com.getcapacitor.MessageHandler;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private WebView webView;

    @Before
    public void start() {
        // A fake WebView provider package is registered before setupActivity so that the
        // activity's startup sees an installed WebView.
        PackageInfo installedWebView = new PackageInfo();
        installedWebView.packageName = "com.google.android.webview";
        installedWebView.versionName = "131.0";
        ShadowWebView.setCurrentWebViewPackage(installedWebView);
        webView = Robolectric.setupActivity(MainActivity.class).getBridge().getWebView();
    }

    @Test
    public void startLoadsTheWebApp() {
        assertEquals("https://localhost", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void echoAnswersThePage() throws InterruptedException {
        ((MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge")).postMessage(
            "{\"callbackId\":\"1\",\"pluginId\":\"Orientation\",\"methodName\":\"echo\",\"options\":{\"value\":\"north\"}}");
        // The reply comes back asynchronously. The loop polls up to 100 times at 50 ms (about 5
        // seconds), idling the main looper so posted work runs, until the evaluated script
        // contains fromNative.
        String answer = "";
        for (int i = 0; i < 100 && !answer.contains("fromNative"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            answer = String.valueOf(shadowOf(webView).getLastEvaluatedJavascript());
        }
        // Passing answer as the message shows the last evaluated script on failure.
        assertTrue(answer, answer.contains("\"success\":true") && answer.contains("\"data\":{\"value\":\"north\"}"));
        // get(0) requires the plugin to have logged under the Echo tag at least once.
        assertEquals("north", ShadowLog.getLogsForTag("Echo").get(0).msg);
    }
}
