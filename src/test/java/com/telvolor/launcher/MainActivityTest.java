/*
 * Tests the launcher's main screen against files served by the test host. launch builds
 * MainActivity and waits until the lock check has either set up the nick field or finished the
 * activity. launchUnlocked first serves an unlocked client.json and also waits for the seeded
 * nick. tap clicks a button and returns the next intent started for a result, and other test
 * classes use these helpers too. The tests cover the lock gate and nick validation and saving.
 * They also cover the server pick written to both INI files, Play's choice between game, update
 * and installer, and the social buttons.
 */
package com.telvolor.launcher;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telvolor.Preferences;
import com.telvolor.cr.R;
import com.telvolor.cr.gui.core.GTASA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The client.json body that passes the lock gate, shared with the other launcher tests.
     */
    static final String UNLOCKED = "{\"locked\": false}";

    @Rule
    public final Host host = new Host();

    /** Starts the launcher and waits for the lock check's answer. */
    static MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either condition ends the wait. An unlocked client sets up the screen with the nick
        // field, and a locked or missing one finishes the activity.
        Host.waitUntil(() -> activity.findViewById(R.id.edit_text_name) != null || activity.isFinishing());
        return activity;
    }

    /** Starts the unlocked launcher and waits for the saved nick in the field. */
    static MainActivity launchUnlocked(Host host) throws Exception {
        host.serve("data/client.json", UNLOCKED);
        MainActivity activity = launch();
        EditText nick = activity.findViewById(R.id.edit_text_name);
        // The nick arrives asynchronously; non-empty text means the saved or default nick is in
        // place.
        Host.waitUntil(() -> nick.getText().length() > 0);
        return activity;
    }

    static IntentForResult tap(MainActivity activity, int button) throws Exception {
        // Cleared first, so an intent left by an earlier tap cannot be returned as this tap's
        // result.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(button).performClick();
        // peek leaves the intent queued for the wait; get then takes it.
        Host.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static File samp(MainActivity activity, String name) {
        // The INI files live under the app's external files folder, in SAMP.
        return new File(activity.getExternalFilesDir(null), "SAMP/" + name);
    }

    /** J1: an unlocked client shows the main screen; a locked or missing one, the lock screen. */
    @Test
    public void lockGate() throws Exception {
        host.serve("data/client.json", UNLOCKED);
        MainActivity open = launch();
        // With no servers.json served, the button shows the default server, PRIDE.
        Host.waitUntil(() -> "Сервер: PRIDE".equals(
                ((Button) open.findViewById(R.id.button_select_server)).getText().toString()));
        assertTrue(open.findViewById(R.id.edit_text_name).isShown());

        // Each launch is a new activity that fetches client.json again, so rewriting the file
        // changes the next answer.
        host.serve("data/client.json", "{\"locked\": true, \"message\": \"Техработы\"}");
        MainActivity locked = launch();
        assertTrue(locked.isFinishing());
        assertEquals(ClientActivity.class.getName(),
                shadowOf(locked).getNextStartedActivity().getComponent().getClassName());

        new File(host.root, "data/client.json").delete();
        MainActivity missing = launch();
        assertTrue(missing.isFinishing());
        assertEquals(ClientActivity.class.getName(),
                shadowOf(missing).getNextStartedActivity().getComponent().getClassName());
    }

    /** J3: the nick is seeded, saved on Done, and refused with the rule it breaks. */
    @Test
    public void nickname() throws Exception {
        MainActivity main = launchUnlocked(host);
        EditText nick = main.findViewById(R.id.edit_text_name);
        File settings = samp(main, "settings.ini");
        // Without a saved nick the field gets a default, and settings.ini is written with it right
        // away.
        assertEquals("Name_Surname", nick.getText().toString());
        assertTrue(Host.read(settings).contains("name = Name_Surname"));

        // Each Host.idle lets the two-second toast throttle run out, so the next message is not
        // held back.
        Host.idle();
        nick.setText("Ivan_Petrov");
        // The Done action is what saves the nick.
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idle();
        assertEquals("Ваш ник успешно сохранен", ShadowToast.getTextOfLatestToast());
        // A saved nick is written as the first entry of the [client] section and is also put in
        // Preferences for the HUD.
        assertTrue(Host.read(settings).contains("[client]\nname = Ivan_Petrov\n"));
        assertEquals("Ivan_Petrov", Preferences.getNick());
        assertFalse(main.isFinishing());

        // A nick with no underscore is refused with that rule's message, and the file keeps the
        // last saved nick.
        nick.setText("Ivan");
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idle();
        assertEquals("Ник должен содержать символ подчеркивания (_)", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.read(settings).contains("name = Ivan_Petrov"));

        // An empty field gets its own message instead of a rule message.
        nick.setText("");
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idle();
        assertEquals("Введите никнейм", ShadowToast.getTextOfLatestToast());
    }

    /** J5: the picked server comes back to the launcher, and both INI files hold it. */
    @Test
    public void serverPick() throws Exception {
        // The served list has two entries; the second is KAZAN on port 7778.
        host.serve("data/servers.json", ServersActivityTest.SERVERS);
        MainActivity main = launchUnlocked(host);
        IntentForResult request = tap(main, R.id.button_select_server);
        ServersActivity servers = Host.<ServersActivity>start(request.intent).get();
        RecyclerView list = servers.findViewById(R.id.servers_recycler_view);
        // The list fills asynchronously; two children means both entries are bound.
        Host.waitUntil(() -> list.getChildCount() == 2);

        // Clicking the second row returns its name and port as string extras and writes both INI
        // files before the activity finishes.
        list.getChildAt(1).performClick();
        assertTrue(servers.isFinishing());
        assertEquals(RESULT_OK, shadowOf(servers).getResultCode());
        Intent result = shadowOf(servers).getResultIntent();
        assertEquals("KAZAN", result.getStringExtra("serverName"));
        assertEquals("7778", result.getStringExtra("serverPort"));
        File serv = samp(main, "serv.ini");
        File settings = samp(main, "settings.ini");
        assertTrue(Host.read(serv).contains("name = KAZAN") && Host.read(serv).contains("port = 7778"));
        assertTrue(Host.read(settings).contains("server = KAZAN"));

        // Both files are deleted before the result is delivered. This shows the launcher writes
        // them again itself, with serv.ini holding only the [server] section.
        Files.delete(serv.toPath());
        Files.delete(settings.toPath());
        shadowOf(main).receiveResult(request.intent, RESULT_OK, result);
        Host.idle();
        assertEquals("Сервер: KAZAN", ((Button) main.findViewById(R.id.button_select_server)).getText().toString());
        assertEquals("[server]\nname = KAZAN\nport = 7778\n", Host.read(serv));
        assertTrue(Host.read(settings).contains("server = KAZAN"));
    }

    /** J6: Play starts the game, the update, or the installer. */
    @Test
    public void play() throws Exception {
        File game = Host.gameDir();
        game.mkdirs();
        // The marker file and the version file together make the game count as installed at
        // version 1.0.0.
        Files.write(new File(game, "fteam.txt").toPath(), "created by example team".getBytes());
        Files.write(new File(game, "version.txt").toPath(), "1.0.0".getBytes());
        host.serve("data/update.json",
                "{\"update\": false, \"update_url\": \"https://game-host.example/data/update.zip\", \"version\": \"1.0.0\"}");
        MainActivity main = launchUnlocked(host);

        // With update false, Play starts the game activity, and starting it shows the loading
        // layout.
        Intent started = tap(main, R.id.button_play).intent;
        assertEquals(GTASA.class.getName(), started.getComponent().getClassName());
        assertTrue(Host.<GTASA>start(started).get().mLoading.getInputLayout().isShown());

        // With update true, Play opens the updater and passes it the update URL and the new
        // version as extras.
        host.serve("data/update.json",
                "{\"update\": true, \"update_url\": \"https://game-host.example/data/update.zip\", \"version\": \"1.0.1\"}");
        Intent update = tap(main, R.id.button_play).intent;
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("https://game-host.example/data/update.zip", update.getStringExtra("update_url"));
        assertEquals("1.0.1", update.getStringExtra("new_version"));

        // Without the marker file the game counts as not installed, and Play opens the installer
        // even though version.txt remains.
        Files.delete(new File(game, "fteam.txt").toPath());
        assertEquals(InstallActivity.class.getName(),
                tap(main, R.id.button_play).intent.getComponent().getClassName());
    }

    /** J9: each social button opens its own link. */
    @Test
    public void socialLinks() throws Exception {
        MainActivity main = launchUnlocked(host);
        int[] buttons = {R.id.button_telegram, R.id.button_vk, R.id.button_discord};
        String[] links = {"https://t.me/example_channel", "https://vk.com/example_group", "https://discord.gg/exampleinvite"};
        // Each button's view intent is compared with the link at the same index.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // The click may start its activity asynchronously, so the test waits for it.
            Host.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(links[i]), view.getData());
        }
    }

    /** The nick's other rules, each with its own message; a refused nick is not written. */
    @Test
    public void nickRules() throws Exception {
        MainActivity main = launchUnlocked(host);
        EditText nick = main.findViewById(R.id.edit_text_name);
        String[][] refused = {
                {"I_", "Ник должен быть от 3 до 20 символов"},
                {"Ivan_Petrovich_Sidorov", "Ник должен быть от 3 до 20 символов"},
                {"Ivan_2", "Ник может содержать только буквы и подчеркивания"}};
        // These rules are checked as the text changes, with no Done action. The two-character and
        // twenty-two-character nicks get the length message, and a digit gets the letters-only
        // message.
        for (String[] nickAndMessage : refused) {
            Host.idle();
            nick.setText(nickAndMessage[0]);
            assertEquals(nickAndMessage[1], ShadowToast.getTextOfLatestToast());
        }
        // The exact content shows that none of the refused nicks was written, and the default nick
        // and server remain.
        assertEquals("[client]\nname = Name_Surname\nserver = PRIDE\n", Host.read(samp(main, "settings.ini")));
    }

    /** A failed update check still starts the game. */
    @Test
    public void playWithoutUpdateCheck() throws Exception {
        File game = Host.gameDir();
        game.mkdirs();
        Files.write(new File(game, "fteam.txt").toPath(), "created by example team".getBytes());
        // No version.txt and no update.json are present, so the update check fails, yet Play still
        // starts the game.
        MainActivity main = launchUnlocked(host);
        assertEquals(GTASA.class.getName(), tap(main, R.id.button_play).intent.getComponent().getClassName());
    }
}
