package com.telvolor.launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.conscrypt.Conscrypt;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import webhost.WebHost;

/**
 * Android's part for the launcher tests: permissions granted, storage mounted, the web host
 * stand-in serving what a test writes, activities started and the main looper run.
 */
public class Host extends ExternalResource {

    private static IBinder downloadService;

    File root;
    private WebHost web;

    /** Serves a new empty folder, which each test fills. */
    Host() {
    }

    /** Serves the given folder. */
    Host(File root) {
        this.root = root;
    }

    @Override
    protected void before() throws Exception {
        if (root == null) {
            root = Files.createTempDirectory("webhost").toFile();
        }
        web = new WebHost(root, Conscrypt.newProvider());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileDownloader binds its service; Android would connect it. Like FileDownloader's own
        // state, the service outlives a test: a second one would take over its message flow.
        Application app = RuntimeEnvironment.getApplication();
        if (downloadService == null) {
            Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind)
                    .create().get().onBind(bind);
        }
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloadService);
    }

    @Override
    protected void after() {
        // The throttles are static: they must run out before the next test.
        idle();
        web.stop();
    }

    void serve(String path, byte[] body) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
    }

    void serve(String path, String body) throws Exception {
        serve(path, body.getBytes(StandardCharsets.UTF_8));
    }

    /** The game's folder in external storage, where the installer puts it. */
    static File gameDir() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/com.telvolor.cr");
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Lets time pass, so that the launcher's two-second toast throttles run out. */
    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Runs the main looper, its clock too, until the condition holds; fails after 20 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
