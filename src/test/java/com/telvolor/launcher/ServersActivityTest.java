/*
 * Tests for ServersActivity under Robolectric: the server list's JSON is handed to host.serve as
 * data/servers.json, the screen is built, and the test waits for the RecyclerView's rows before
 * checking their texts, colours, badge and background. serverList also reloads a shorter list on
 * resume and checks when the adapter and the rows change. builtInServerWithoutList checks the
 * single built-in server, first with no list served and then with one whose entry lacks a field.
 */
package com.telvolor.launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.telvolor.cr.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServersActivityTest {

    @Rule
    public final Host host = new Host();

    /**
     * Two entries: MOSCOW is online, 120 of 1000 players and recommended. KAZAN is offline with 50
     * players, no max_players and no recommended flag, so no row or banner should come from it.
     */
    static final String SERVERS = "{\"servers\": ["
            + "{\"name\": \"MOSCOW\", \"display_name\": \"Москва\", \"ip\": \"127.0.0.1\", \"port\": \"7777\","
            + " \"online\": true, \"online_players\": 120, \"max_players\": 1000, \"recommended\": true},"
            + "{\"name\": \"KAZAN\", \"display_name\": \"Казань\", \"ip\": \"127.0.0.1\", \"port\": \"7778\","
            + " \"online\": false, \"online_players\": 50}]}";

    /**
     * Returns the text of the TextView with this id inside one row of the list.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the colour the TextView with this id currently draws its text in, for comparison
     * with a colour resource.
     */
    private static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    /** J4: the served list becomes rows with status, players and the recommended badge. */
    @Test
    public void serverList() throws Exception {
        host.serve("data/servers.json", SERVERS);
        ActivityController<ServersActivity> screen = Robolectric.buildActivity(ServersActivity.class).setup();
        ServersActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.servers_recycler_view);
        TextView recommended = activity.findViewById(R.id.recommended_server_text);
        // The recommended banner is filled from the same load as the rows, so both are awaited
        // before any check.
        Host.waitUntil(() -> list.getChildCount() == 2
                && "Рекомендованный сервер: Москва".equals(recommended.getText().toString()));

        View online = list.getChildAt(0);
        View offline = list.getChildAt(1);
        assertEquals("Москва", text(online, R.id.server_name));
        assertEquals("Онлайн", text(online, R.id.server_status));
        assertEquals("120 / 1000 игроков", text(online, R.id.server_players));
        assertEquals(ContextCompat.getColor(activity, R.color.online_green), color(online, R.id.server_players));
        assertEquals(View.VISIBLE, online.findViewById(R.id.recommended_badge).getVisibility());
        // The recommended row's background is a LayerDrawable, and its bottom layer, index 0, is
        // the ColorDrawable whose colour marks the row.
        Drawable background = ((LayerDrawable) online.getBackground()).getDrawable(0);
        assertEquals(ContextCompat.getColor(activity, R.color.recommended_background),
                ((ColorDrawable) background).getColor());
        assertEquals("Казань", text(offline, R.id.server_name));
        assertEquals("Оффлайн", text(offline, R.id.server_status));
        assertEquals("Сервер недоступен", text(offline, R.id.server_players));
        assertEquals(ContextCompat.getColor(activity, R.color.offline_red), color(offline, R.id.server_status));
        assertEquals(View.GONE, offline.findViewById(R.id.recommended_badge).getVisibility());

        // Back on the screen the list is loaded again, and handed to the main thread: until the
        // main looper runs, the adapter's list is the one that the rows show.
        host.serve("data/servers.json", SERVERS.substring(0, SERVERS.indexOf("},") + 1) + "]}");
        // The list handed to host.serve above is cut after the first entry's closing brace and
        // given "]}", so only Москва remains. Pausing and then resuming through the
        // instrumentation makes the screen load it again.
        screen.pause();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        // Polls for up to 20 seconds until the main looper has queued work, which is the reloaded
        // list being handed over.
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // That queued work has not run yet, so the adapter still reports both old servers.
        assertEquals(2, list.getAdapter().getItemCount());
        // Once the main looper runs, the one-entry list replaces the old one and a single row
        // remains.
        Host.waitUntil(() -> list.getChildCount() == 1);
    }

    /** J4: with no servers.json, or one with a bad entry, the one built-in server is listed. */
    @Test
    public void builtInServerWithoutList() throws Exception {
        // Attempt 0 runs with nothing served for data/servers.json. Attempt 1 runs after the list
        // below is served.
        for (int attempt = 0; attempt < 2; attempt++) {
            ServersActivity activity = Robolectric.buildActivity(ServersActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.servers_recycler_view);
            Host.waitUntil(() -> list.getChildCount() == 1);
            assertEquals("PRIDE RUSSIA", text(list.getChildAt(0), R.id.server_name));
            assertEquals("Рекомендованный сервер: PRIDE RUSSIA",
                    ((TextView) activity.findViewById(R.id.recommended_server_text)).getText().toString());
            // Removing KAZAN's "port" field leaves that entry invalid, and the next attempt must
            // still show only the built-in server.
            host.serve("data/servers.json", SERVERS.replace("\"port\": \"7778\",", ""));
        }
    }
}
