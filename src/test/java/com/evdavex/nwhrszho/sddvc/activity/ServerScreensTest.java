/*
 * Robolectric tests of screens that rely on the app's server or on a saved setting: the privacy
 * policy, feedback, the mine and settings entries, and the personalised recommendation switch.
 * Each test gets a fresh AppServer on a free local port that serves a temporary policy file, and
 * the server is stopped afterwards. Because the answers come from other threads, waitFor polls
 * until the WebView has loaded or the expected toast is shown.
 */
package com.evdavex.nwhrszho.sddvc.activity;

import static com.evdavex.nwhrszho.sddvc.Screens.click;
import static com.evdavex.nwhrszho.sddvc.Screens.next;
import static com.evdavex.nwhrszho.sddvc.Screens.start;
import static com.evdavex.nwhrszho.sddvc.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdavex.nwhrszho.sddvc.MainActivity;
import com.evdavex.nwhrszho.sddvc.R;
import com.evdavex.nwhrszho.sddvc.ad.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import appserver.AppServer;
import j.f.i.r;

@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {
    /**
     * The bundled page is expected whenever the server cannot give the policy.
     */
    private static final String ASSET_POLICY = "file:///android_asset/privacy_policy.html";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // The file lives in a TemporaryFolder, and its text is what the server test looks for.
        Path policy = folder.newFile("policy.html").toPath();
        Files.writeString(policy, "<p>服务器上的隐私政策</p>");
        server = serve(policy);
    }

    @After
    public void stopServer() {
        // Stops whichever server the field holds last, since the fallback test replaces it.
        server.stop();
    }

    private static AppServer serve(Path policy) throws Exception {
        // Port 0 lets the system choose a free port, which port() reads back to build the address.
        AppServer server = new AppServer(0, policy);
        r.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    private static ShadowWebView openPolicy(MainActivity main) throws Exception {
        click(main.findViewById(R.id.tab_mine));
        click(main.findViewById(R.id.qib_private));
        ShadowWebView page = shadowOf((WebView) next(main, PrivacyActivity.class).findViewById(R.id.webView));
        // Either way of showing the page ends the wait: a URL load for the bundled file, or loaded
        // data for the server's text.
        waitFor(() -> page.getLastLoadedUrl() != null || page.getLastLoadDataWithBaseURL() != null);
        return page;
    }

    @Test
    public void privacyPolicyComesFromTheServer() throws Exception {
        ShadowWebView page = openPolicy(start());
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("服务器上的隐私政策"));
    }

    @Test
    public void privacyPolicyFallsBackToTheBundledPageWhenTheServerFails() throws Exception {
        MainActivity main = start();
        // Two failures are tried. With the server stopped, the request cannot connect; with a
        // missing file, the server answers code 500. Both must fall back to the bundled page.
        server.stop();
        assertEquals(ASSET_POLICY, openPolicy(main).getLastLoadedUrl());
        server = serve(folder.getRoot().toPath().resolve("missing.html"));
        assertEquals(ASSET_POLICY, openPolicy(main).getLastLoadedUrl());
    }

    @Test
    public void mineAndSettingsEntriesOpenTheirScreens() {
        MainActivity main = start();
        click(main.findViewById(R.id.tab_mine));
        click(main.findViewById(R.id.tv_provider));
        TextView provider = next(main, ProviderActivity.class).findViewById(R.id.tv_provider);
        assertEquals(main.getString(R.string.provider), provider.getText().toString());
        click(main.findViewById(R.id.qib_advice));
        next(main, FeedbackActivity.class);
        click(main.findViewById(R.id.qib_user));
        WebView agreement = next(main, PrivacyActivity.class).findViewById(R.id.webView);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreement).getLastLoadedUrl());
        click(main.findViewById(R.id.tab_setting));
        // Each pair holds a view id and the expected type extra, with -1 meaning FeedbackActivity.
        // Since getIntExtra defaults to -1, feedback passes with no type extra or with -1. policy
        // must give PrivacyActivity with type 1, and layoutPrivacy with type 0.
        int[][] entries = {{R.id.feedback, -1}, {R.id.policy, 1}, {R.id.layoutPrivacy, 0}};
        for (int[] entry : entries) {
            click(main.findViewById(entry[0]));
            Class<?> screen = entry[1] < 0 ? FeedbackActivity.class : PrivacyActivity.class;
            // These intents are only checked, never started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertEquals(entry[1], intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void personalisedRecommendationToggleFlipsAndSurvivesARestart() {
        MainActivity main = start();
        click(main.findViewById(R.id.tab_setting));
        click(main.findViewById(R.id.qib_user_notice));
        // The switch starts on, so the first click turns it off.
        assertFalse(AdConfig.isPersonalized());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        main.finish();

        // A new MainActivity must show the closed icon, so the setting screen reads the stored
        // state when it is built.
        MainActivity restarted = start();
        click(restarted.findViewById(R.id.tab_setting));
        ImageView notice = restarted.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        click(notice);
        assertTrue(AdConfig.isPersonalized());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackReachesTheServerAndFailsWhenItIsDown() throws Exception {
        MainActivity main = start();
        click(main.findViewById(R.id.tab_setting));
        sendFeedback(main, "希望增加字体设置");
        waitFor(() -> "反馈已提交，谢谢！".equals(ShadowToast.getTextOfLatestToast()));
        // The text is read back from what the server decoded from its content parameter.
        assertEquals(List.of("希望增加字体设置"), server.feedback);
        server.stop();
        sendFeedback(main, "再提一条");
        // With the server stopped, the same request must end in the failure toast.
        waitFor(() -> "提交失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void sendFeedback(MainActivity main, String text) {
        // R.id.feedback is on the settings tab, so callers must have selected that tab first.
        click(main.findViewById(R.id.feedback));
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText(text);
        click(feedback.findViewById(R.id.btn_send));
    }
}
