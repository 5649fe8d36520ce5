/*
 * Tests for UpdateActivity, each started with an intent and awaited until the activity finishes,
 * then judged by its result code, its toast or the files left in the game folder. One run
 * downloads a zip holding a new gta3.img and expects it and version.txt written. One serves
 * nothing and expects a download-error toast. One passes no extras at all.
 */
package com.telvolor.launcher;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Rule
    public final Host host = new Host();

    /** J8: the update at update_url is installed over the game and its version recorded. */
    @Test
    public void update() throws Exception {
        host.serve("data/update.zip", InstallActivityTest.zip("files/texdb/gta3.img", "models 1.0.1"));
        // The URL's path matches the served path data/update.zip, and new_version is the value
        // expected in version.txt.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("update_url", "https://game-host.example/data/update.zip")
                .putExtra("new_version", "1.0.1");
        UpdateActivity update = Host.<UpdateActivity>start(intent).get();
        Host.waitUntil(update::isFinishing);

        // RESULT_OK is read off the shadow once the activity is finishing, so the install and
        // version write have completed.
        assertEquals(RESULT_OK, shadowOf(update).getResultCode());
        assertEquals("models 1.0.1", Host.read(new File(Host.gameDir(), "files/texdb/gta3.img")));
        assertEquals("1.0.1", Host.read(new File(Host.gameDir(), "version.txt")));
    }

    /** J8: an update that can't be downloaded is given up. */
    @Test
    public void downloadError() throws Exception {
        // Nothing is served for data/update.zip here, so the download fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("update_url", "https://game-host.example/data/update.zip")
                .putExtra("new_version", "1.0.1");
        UpdateActivity update = Host.<UpdateActivity>start(intent).get();
        Host.waitUntil(update::isFinishing);
        assertEquals("Произошла ошибка загрузки обновления", ShadowToast.getTextOfLatestToast());
        assertEquals(RESULT_CANCELED, shadowOf(update).getResultCode());
    }

    /** J8: started without the update's data it says so and gives up. */
    @Test
    public void missingExtras() throws Exception {
        // Built without an intent carrying update_url or new_version, so the activity has no
        // update to fetch.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // The toast may appear after setup returns, so it is awaited before its text is compared.
        Host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ошибка: данные обновления не получены", ShadowToast.getTextOfLatestToast());
        assertTrue(update.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(update).getResultCode());
    }
}
