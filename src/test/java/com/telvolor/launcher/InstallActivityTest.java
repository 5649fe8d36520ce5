/*
 * Follows a clean install from the launcher and back. launchUnlocked opens the main screen, and
 * tap captures the intent started for a result. Host.start runs InstallActivity with that intent,
 * and the test waits until it finishes. The host serves a one-entry zip and update.json, and the
 * installer extracts into the game folder and writes the version and marker files. The result is
 * then handed back to the launcher, whose Play button must lead to the game. The missing-archive
 * case checks the error toast, the return to the launcher and the absent marker.
 */
package com.telvolor.launcher;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.telvolor.cr.R;
import com.telvolor.cr.gui.core.GTASA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {

    @Rule
    public final Host host = new Host();

    /** A zip with one entry, as the game's archives are. */
    static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try block closes the stream, which writes the zip's central directory before
        // toByteArray is read. Earlier bytes would be an incomplete archive.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes("UTF-8"));
        }
        return bytes.toByteArray();
    }

    /**
     * J7: the clean-game button downloads and extracts the game; then the launcher finds it
     * installed and Play goes on to the update check.
     */
    @Test
    public void install() throws Exception {
        // The entry's path inside the archive is the path the file must have under the game
        // folder, as the gta3.img assertion checks.
        host.serve("data/cache.zip", zip("files/texdb/gta3.img", "models"));
        // update false with version 1.0.0: the installer writes this version to version.txt, and
        // the later Play tap finds no update.
        host.serve("data/update.json",
                "{\"update\": false, \"update_url\": \"https://game-host.example/data/update.zip\", \"version\": \"1.0.0\"}");
        MainActivity main = MainActivityTest.launchUnlocked(host);
        IntentForResult request = MainActivityTest.tap(main, R.id.button_clean_game);
        InstallActivity install = Host.<InstallActivity>start(request.intent).get();
        List<String> texts = new ArrayList<>();
        // Both views are watched from the start, so every text change is recorded in order. The
        // final unpacking steps end up last in the list.
        for (int id : new int[] {R.id.loading_text, R.id.loading_percent}) {
            ((TextView) install.findViewById(id)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    texts.add(s.toString());
                }
            });
        }
        // Waits at most Host's 20 seconds for the installer to finish itself.
        Host.waitUntil(install::isFinishing);

        assertEquals(RESULT_OK, shadowOf(install).getResultCode());
        // The download's own texts come only when FileDownloader reports progress.
        assertEquals(Arrays.asList("Идёт распаковка файлов игры...", "2/2", "Распаковка файлов...", "2/2"),
                texts.subList(texts.size() - 4, texts.size()));
        File game = Host.gameDir();
        assertEquals("models", Host.read(new File(game, "files/texdb/gta3.img")));
        assertEquals("1.0.0", Host.read(new File(game, "version.txt")));
        assertTrue(new File(game, "fteam.txt").isFile());

        // Robolectric does not deliver the result to the launcher, so the test passes RESULT_OK to
        // it directly.
        shadowOf(main).receiveResult(request.intent, RESULT_OK, null);
        Host.waitUntil(() -> "Игра готова к запуску!".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the launcher's two-second toast throttle run out before the Play tap.
        Host.idle();
        assertEquals(GTASA.class.getName(),
                MainActivityTest.tap(main, R.id.button_play).intent.getComponent().getClassName());
    }

    /** J7: with no archive served the installer says so and goes back to the launcher. */
    @Test
    public void missingArchive() throws Exception {
        MainActivity main = MainActivityTest.launchUnlocked(host);
        IntentForResult request = MainActivityTest.tap(main, R.id.button_clean_game);
        InstallActivity install = Host.<InstallActivity>start(request.intent).get();
        Host.waitUntil(install::isFinishing);

        // With no archive on the host, the download fails and the installer reports an error.
        assertEquals("Произошла ошибка начните заново установку", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(install).getNextStartedActivity().getComponent().getClassName());
        // No marker file means the game still counts as not installed.
        assertFalse(new File(Host.gameDir(), "fteam.txt").exists());
    }
}
