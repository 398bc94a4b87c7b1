/*
 * Launches the app through its launcher intent under Robolectric and checks that MainActivity
 * starts, its bridge WebView loads the localhost address, and the bundled index page exists.
 */
package za.co.telsarix.dankidriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchOpensTheAppPage() throws Exception {
        var webView = new PackageInfo();
        webView.versionName = "120";
        // Registers a WebView package before the activity is built, so one is present during
        // setup.
        ShadowWebView.setCurrentWebViewPackage(webView);
        var app = RuntimeEnvironment.getApplication();
        var launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        var activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(launch.getComponent(), activity.getComponentName());
        assertEquals("http://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        // Opening throws if the asset is missing, which fails the test; closing releases the
        // stream.
        app.getAssets().open("public/index.html").close();
    }
}
