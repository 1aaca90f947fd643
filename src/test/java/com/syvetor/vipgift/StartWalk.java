package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.backend.BackendServer;
import com.syvetor.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The start command (README): starts the backend stand-in, launches the app through the manifest's launcher
 * intent and walks the screens a user would, printing what each one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWalk {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void walk() throws Exception {
        System.out.println("backend stand-in: " + backend.getBaseUrl());
        Intent launcher = StartScreens.launcherIntent();
        print("launch", launcher.getComponent().getClassName());
        LaunchActivity launch = StartScreens.start(launcher);

        AlertDialog agreement = StartScreens.dialog();
        print(launch, "dialog " + StartScreens.describe(agreement));
        print("tap", "Agree");
        StartScreens.click(agreement, AlertDialog.BUTTON_POSITIVE);

        Activity permission = StartScreens.grantOnPermissionPage(launch);
        // grantOnPermissionPage gives null when the launch started no page for a result, and then
        // the permission lines are skipped.
        if (permission != null) {
            print(permission, texts(permission.findViewById(android.R.id.content)));
            print("grant", String.join(", ", shadowOf(permission).getLastRequestedPermission().requestedPermissions));
        }

        // Either the launch finishing or a showing dialog ends the wait.
        StartScreens.waitUntil(() -> launch.isFinishing() || StartScreens.dialog() != null);
        print("device activation", backend.requests("api/device/activate").toString());
        Intent next = StartScreens.nextStarted(launch);
        // With no next activity, the walk ends by describing the dialog currently showing.
        if (next == null) {
            print(launch, "dialog " + StartScreens.describe(StartScreens.dialog()));
            return;
        }
        // The next intent is taken to name MainActivity, since start casts the built activity to
        // the requested type.
        MainActivity main = StartScreens.start(next);
        // The last URL the web view loaded is the page it would show.
        String url = shadowOf(main.getWebView()).getLastLoadedUrl();
        print(main, "web page " + url + " -> " + page(url));
        print(main, "scheme to open: " + (main.getScheme() == null ? "(none)" : main.getScheme()));
    }

    /**
     * Labels each line with the activity's simple class name.
     */
    private static void print(Activity activity, String shows) {
        print(activity.getClass().getSimpleName(), shows);
    }

    private static void print(String screen, String shows) {
        System.out.println("[" + screen + "] " + shows);
    }

    /**
     * Collects text depth-first in child order. A view that is not VISIBLE adds nothing, and
     * neither do its children. Each TextView adds its quoted text followed by a space; for
     * example, TextViews "A" and "B" in one layout give "A" "B" with each in quotes.
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return "\"" + ((TextView) view).getText() + "\" ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(texts(group.getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** the page's visible text, as the web view would show it */
    private static String page(String url) throws Exception {
        // Fetches the URL directly and reads all its bytes as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Script blocks and the title become spaces first, across lines because of (?s), so
            // their text is dropped; every other tag then becomes a space and whitespace runs
            // collapse. For example, <p>Hi</p> followed by a newline and <b>there</b> gives "Hi
            // there".
            return html.replaceAll("(?s)<script.*?</script>|<title>.*?</title>", " ")
                    .replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
        }
    }
}
