/*
 * Runs the splash flow end to end and then the main screen's two buttons. Class setup points the
 * JVM's default proxy selector at whichever MockWebServer the static field holds, and it makes a
 * temporary PKCS12 trust store that holds only the test certificate. Each test starts a fresh
 * HTTPS server. A test queues its answer with serve() before launch(), and then polls
 * waitForNextScreen(), which mixes real sleeps for the request thread with fake looper time for
 * the splash timer. The ids are checked through MS_Splash's static fields and the "bdcPref"
 * preferences.
 */
package com.valmetia.invitationcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The start job: the launcher's intent opens MS_Splash, which ends on MS_MainActivity. Online
 * launches reach the config file's URL, unchanged, through a local HTTPS server set up as this
 * machine's proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class MS_SplashTest {
    /**
     * Made once for the class, this certificate is both the server's TLS identity and the only
     * entry in the trust store, and it is valid only for the name config.example.
     */
    private static HeldCertificate certificate;
    /**
     * A new server replaces this one before each test. The proxy selector reads the field on each
     * request, so requests always reach the current test's server.
     */
    private static MockWebServer server;
    /**
     * This is kept so that restoreNetwork can put the JVM-wide selector back.
     */
    private static ProxySelector defaultProxySelector;

    @BeforeClass
    public static void trustConfigHost() throws Exception {
        certificate = new HeldCertificate.Builder().addSubjectAlternativeName("config.example").build();
        defaultProxySelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI is routed through the mock server, which acts as the HTTP proxy.
                return Collections.singletonList(server.toProxyAddress());
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // load(null, null) sets up an empty store; a KeyStore refuses setCertificateEntry until it
        // has been loaded.
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("config", certificate.certificate());
        File file = File.createTempFile("config-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            trustStore.store(out, "secret".toCharArray());
        }
        // JSSE reads these properties when it builds its default trust manager, so TLS from then
        // on trusts the held certificate.
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
    }

    @AfterClass
    public static void restoreNetwork() {
        ProxySelector.setDefault(defaultProxySelector);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        // The second argument makes the server act as a tunnelling proxy: it expects a CONNECT
        // first, which is why serve() queues two responses.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        server.start();
    }

    @After
    public void stopServer() throws IOException {
        // This clears the consent stub's static EEA flag, so a test that set it does not affect
        // the next one.
        ConsentSDK.setUserLocationWithinEea(false);
        server.shutdown();
    }

    /** Answers one launch's request for the config file: the proxy's CONNECT, then the answer. */
    static void serve(MockResponse answer) {
        // This answers the proxy CONNECT and then switches the socket to TLS, so the next queued
        // response is served as the HTTPS reply to the app's request.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        server.enqueue(answer);
    }

    /** Starts the app as a launcher does, from the launch intent that the manifest declares. */
    static MS_Splash launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The activity is the one the manifest's launcher intent names. asSubclass throws if it is
        // not an MS_Splash.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(MS_Splash.class), intent).setup().get();
    }

    /** Lets real time pass for the request and fake time for the splash's timer. */
    static Intent waitForNextScreen(MS_Splash splash) throws InterruptedException {
        // At most 300 rounds: about 6 s of real time and 30 s of looper time. The method returns
        // null if no activity starts.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(20);
            // Each round moves the fake clock on 100 ms and runs any main-thread tasks that are
            // due, including ones posted from the request thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void launcherOfflineLoadsCachedIdsAndOpensMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network info the splash takes the offline path and makes no request.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        prefs("bdcPref").edit().putString("banner_myQuo", "cached-banner").commit();

        MS_Splash splash = launch();
        // The logo's laid-out width must equal MS_Help.width.
        assertEquals("the logo's 1080 design width is the screen's", MS_Help.width,
                splash.findViewById(R.id.logo).getLayoutParams().width);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 s of fake time no activity has started yet.
        assertNull("the splash shows about three seconds", shadowOf(splash).getNextStartedActivity());
        Intent next = waitForNextScreen(splash);

        assertEquals("cached-banner", MS_Splash.banner_myQuo);
        assertEquals(MS_MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started the main screen.
        assertTrue(splash.isFinishing());
        MS_MainActivity main = Robolectric.buildActivity(MS_MainActivity.class, next).setup().get();
        System.out.println("Shown after the splash: " + main.getClass().getSimpleName());
    }

    @Test
    public void servedFileSetsKnownIdsWritesAllAndGoesOn() throws Exception {
        // Entries are split by '#' and key from value by '$'. banner_theme has an empty value,
        // fullscreen_main has no '$', and nosuchkey is unknown; only banner_myQuo=b1 and pubid=p1
        // are expected to change ids.
        serve(new MockResponse().setBody("banner_myQuo$b1#banner_theme$#fullscreen_main#pubid$p1#nosuchkey$x\n"));
        MS_Splash splash = launch();
        Intent next = waitForNextScreen(splash);

        assertEquals(MS_MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b1", MS_Splash.banner_myQuo);
        assertEquals("p1", MS_Splash.pubid);
        assertEquals("a key with no value keeps its id", "11", MS_Splash.banner_theme);
        SharedPreferences saved = prefs("bdcPref");
        // Fourteen saved entries, not only those in the file: appopen, which the file never names,
        // is stored as "11".
        assertEquals(14, saved.getAll().size());
        assertEquals("b1", saved.getString("banner_myQuo", null));
        assertEquals("11", saved.getString("appopen", null));
        // The AppOpenAd stub fails every load at once, so no ad is ever held.
        assertTrue("the app open ad stand-in never fills",
                !((MyApplication) splash.getApplication()).appOpenAdManager.isAdAvailable());
    }

    @Test
    public void notFoundKeepsIdsAndStillGoesOn() throws Exception {
        // A cached pubid is seeded. After the 404 it is still used, while banner_myQuo, which has
        // no cache, keeps "11".
        prefs("bdcPref").edit().putString("pubid", "cached-pub").commit();
        serve(new MockResponse().setResponseCode(404).setBody("banner_myQuo$b1"));
        MS_Splash splash = launch();
        Intent next = waitForNextScreen(splash);

        assertEquals(MS_MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cached-pub", MS_Splash.pubid);
        assertEquals("11", MS_Splash.banner_myQuo);
        // There is still only the seeded entry, so the 404 body's banner_myQuo$b1 was neither
        // applied nor saved.
        assertEquals(1, prefs("bdcPref").getAll().size());
    }

    @Test
    public void consentDialogRunsOnceInEeaAndRecordsIt() throws Exception {
        // Marking the user as in the EEA makes the splash ask for consent before it goes on.
        ConsentSDK.setUserLocationWithinEea(true);
        serve(new MockResponse().setResponseCode(404));
        MS_Splash splash = launch();
        AlertDialog dialog = null;
        // The looper runs without moving the clock, and the loop stops at the first dialog shown.
        for (int i = 0; i < 300 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue(dialog.isShowing());
        // While the dialog is open, no next screen has started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Either answer records isDone in "consentpreff". That flag is what stops the second
        // launch from asking again.
        assertTrue(prefs("consentpreff").getBoolean("isDone", false));
        assertEquals(MS_MainActivity.class.getName(), waitForNextScreen(splash).getComponent().getClassName());

        serve(new MockResponse().setResponseCode(404));
        MS_Splash second = launch();
        assertEquals(MS_MainActivity.class.getName(), waitForNextScreen(second).getComponent().getClassName());
        // The latest dialog is still the first one, so the second launch showed none.
        assertTrue("no second dialog", ShadowAlertDialog.getLatestAlertDialog() == dialog);
    }

    @Test
    public void mainScreenOpensNewCardAndProfiles() {
        // The main screen is built without an intent, since its buttons need none.
        MS_MainActivity main = Robolectric.buildActivity(MS_MainActivity.class).setup().get();
        main.findViewById(R.id.btn_new_card).performClick();
        assertEquals(MS_New_Card.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_profiles).performClick();
        assertEquals(MS_MyQuotesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
