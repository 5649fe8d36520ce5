/*
 * Downloads a game update archive and unpacks it into the game's data directory, showing progress
 * on screen and in a notification. onCreate reads the update URL and version from the launching
 * intent. Once storage permissions are held, initializeUI starts a FileDownloader task that saves
 * update.zip in the public Downloads folder. The download listener drives the progress bar and
 * notification. On completion, installUpdate extracts the archive on a new thread, writes
 * version.txt, deletes the archive and reports back through mainHandler. Outcomes end by finishing
 * the activity with RESULT_OK or RESULT_CANCELED, and toasts pass through a shared throttle flag.
 */
package com.telvolor.launcher;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.telvolor.cr.R;
import com.telvolor.cr.gui.Util.Utils;

import java.io.File;
import java.io.FileWriter;

import net.lingala.zip4j.ZipFile;

public class UpdateActivity extends AppCompatActivity {
    /**
     * Public Downloads directory, assigned in startDownload; the archive is saved there as
     * update.zip.
     */
    File folder;
    RoundCornerProgressBar progressbar;
    /**
     * Both this and newVersion come from the intent extras update_url and new_version; newVersion
     * is later written verbatim into version.txt.
     */
    private String updateUrl;
    private String newVersion;
    /**
     * Main-looper handler that carries view updates, success and failure handling, the delayed
     * finish and the toast-flag reset; onDestroy clears everything posted to it.
     */
    private Handler mainHandler;
    /**
     * Static, so the toast throttle is shared by every instance of this activity in the process.
     */
    private static boolean isToastShown = false;
    private static final int PERMISSION_REQUEST_CODE = 1002;
    /**
     * Set when a download starts and cleared by the listener's error and completed callbacks; it
     * blocks a second start and tells onDestroy whether to pause downloads.
     */
    private boolean isDownloadInProgress = false;
    private static final String CHANNEL_ID = "game_update_channel";
    /**
     * Identifier of the ongoing progress notification; the completion notification uses 3, so
     * cancelling this one in onDestroy leaves the completion notice visible.
     */
    private static final int NOTIFICATION_ID = 2;
    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainHandler = new Handler(Looper.getMainLooper());

        Intent intent = getIntent();
        // Both extras must be present; otherwise the activity finishes at once with
        // RESULT_CANCELED.
        if (intent != null && intent.hasExtra("update_url") && intent.hasExtra("new_version")) {
            updateUrl = intent.getStringExtra("update_url");
            newVersion = intent.getStringExtra("new_version");

            // On API 26 and later the channel must exist before anything is posted to it.
            // notificationManager must also be set before initializeUI, which notifies through it.
            createNotificationChannel();
            notificationManager = NotificationManagerCompat.from(this);

            // When permissions are missing, the UI and download wait for
            // onRequestPermissionsResult instead.
            if (checkPermissions()) {
                initializeUI();
            }
        } else {
            safeShowToast("Ошибка: данные обновления не получены");
            returnToMainActivity();
        }
    }

    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later both storage permissions are requested together if either is
            // missing, and false tells onCreate not to start yet; below API 23 the check is
            // skipped and true is returned.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result, the write permission in the order requested, decides whether
            // the update proceeds; a denial or an empty result array cancels.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initializeUI();
            } else {
                safeShowToast("Разрешения необходимы для обновления игры");
                returnToMainActivity();
            }
        }
    }

    private void initializeUI() {
        // Order matters here: the layout must be set before findViewById, and FileDownloader.setup
        // must run before startDownload calls FileDownloader.getImpl().
        setContentView(R.layout.update_activity);
        progressbar = findViewById(R.id.progress_bar);
        FileDownloader.setup(this);
        // Keeps the screen on while this activity's window is showing, for the whole download and
        // install.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        showStartNotification();
        startDownload();
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Обновление игры";
            String description = "Уведомления о загрузке обновлений игры";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void showStartNotification() {
        Intent intent = new Intent(this, UpdateActivity.class);
        // Tapping the progress notification returns to this activity; SINGLE_TOP reuses an
        // instance already at the top instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Kept in a field so updateNotification can change the title, text and progress on the
        // same builder and repost it under NOTIFICATION_ID. Ongoing makes it non-dismissable, and
        // setOnlyAlertOnce keeps reposts silent.
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Обновление игры")
                .setContentText("Подготовка к загрузке...")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(0, 0, true);

        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }

    /**
     * Callers pass progress before max, while NotificationCompat's setProgress takes max first.
     * Does nothing until showStartNotification has created the builder.
     */
    private void updateNotification(String title, String text, int progress, int max, boolean indeterminate) {
        if (notificationBuilder != null) {
            notificationBuilder.setContentTitle(title)
                    .setContentText(text)
                    .setProgress(max, progress, indeterminate);

            if (notificationManager.areNotificationsEnabled()) {
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            }
        }
    }

    private void showCompletionNotification() {
        // Tapping the completion notification starts MainActivity in a fresh task, and auto-cancel
        // removes the notification on tap.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder completionBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Обновление завершено")
                .setContentText("Игра успешно обновлена!")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);

        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(3, completionBuilder.build()); // ID 3 для завершающего уведомления
        }
    }

    /**
     * RESULT_CANCELED reports failure or refusal to an activity that started this one for a
     * result.
     */
    private void returnToMainActivity() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void returnToMainActivityWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    public void startDownload() {
        // Stops a second task from starting while one is already active.
        if (isDownloadInProgress) {
            return;
        }
        isDownloadInProgress = true;

        if (!isExternalStorageWritable()) {
            safeShowToast("Внешнее хранилище недоступно");
            returnToMainActivity();
            return;
        }

        // installUpdate rebuilds this same directory path to find the archive, so the two must
        // stay in step.
        folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs is tried only when the folder is missing; if it fails, the activity finishes with
        // RESULT_CANCELED.
        if (!folder.exists() && !folder.mkdirs()) {
            safeShowToast("Не удалось создать папку для загрузки");
            returnToMainActivity();
            return;
        }

        updateNotification("Загрузка обновления", "Начало загрузки...", 0, 100, true);
        createDownloadTask(updateUrl, folder.getPath()).start();
    }

    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; read-only or removed media fail the check.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Builds the task without starting it; startDownload calls start(). The name update.zip is
     * fixed here and in installUpdate, and view changes are posted through mainHandler.
     */
    private BaseDownloadTask createDownloadTask(String url, String path) {
        return FileDownloader.getImpl()
                .create(url)
                .setPath(path + "/update.zip")
                .setCallbackProgressTimes(100)
                .setMinIntervalUpdateSpeed(100)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        updateNotification("Загрузка обновления", "Подготовка загрузки...", 0, 100, true);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A non-positive total means the size is unknown. The whole update is then
                        // skipped, leaving the bar and notification as they were and avoiding a
                        // division by zero.
                        if (totalBytes <= 0) return;

                        // Multiplying as long avoids int overflow. For 52,428,800 of 104,857,600
                        // bytes, 5,242,880,000 / 104,857,600 = 50; in int arithmetic that product
                        // would exceed 2,147,483,647.
                        final long percent = soFarBytes * 100L / totalBytes;

                        mainHandler.post(() -> {
                            // Views are looked up inside the posted runnable and null-checked, so
                            // a missing view is simply skipped.
                            RoundCornerProgressBar pb = findViewById(R.id.progress_bar);
                            TextView progress = findViewById(R.id.loading_percent);
                            TextView loadingText = findViewById(R.id.loading_text);

                            if (loadingText != null) {
                                loadingText.setText("Идёт загрузка обновления...");
                            }
                            if (progress != null) {
                                progress.setText(Utils.bytesIntoHumanReadable(soFarBytes) + " из " +
                                        Utils.bytesIntoHumanReadable(totalBytes));
                            }
                            if (pb != null) {
                                pb.setProgress((int) percent);
                            }
                        });

                        updateNotification("Загрузка обновления",
                                "Загрузка: " + Utils.bytesIntoHumanReadable(soFarBytes) + " / " + Utils.bytesIntoHumanReadable(totalBytes),
                                (int) percent, 100, false);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Clearing the flag first means onDestroy will not try to pause the failed
                        // task.
                        isDownloadInProgress = false;
                        safeShowToast("Произошла ошибка загрузки обновления");
                        updateNotification("Ошибка", "Ошибка загрузки", 0, 100, false);
                        returnToMainActivity();
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        updateNotification("Загрузка обновления", "Подключено к серверу", 0, 100, true);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The flag is cleared before extraction starts, so onDestroy pauses
                        // nothing during the install.
                        isDownloadInProgress = false;
                        mainHandler.post(() -> {
                            TextView progress = findViewById(R.id.loading_percent);
                            TextView loadingText = findViewById(R.id.loading_text);
                            if (loadingText != null) {
                                loadingText.setText("Идёт установка обновления...");
                            }
                            if (progress != null) {
                                // The 2/2 label marks the install step that follows the download.
                                progress.setText("2/2");
                            }
                        });

                        updateNotification("Обновление игры", "Загрузка завершена, установка...", 100, 100, false);

                        // installUpdate returns at once and does its work on a new thread.
                        installUpdate();
                    }
                });
    }

    public void installUpdate() {
        // Rebuilt from the same Downloads directory and file name the download task used.
        String inputFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/update.zip";
        String outputPath = Environment.getExternalStorageDirectory() + "/Android/data/com.telvolor.cr/";

        new Thread() {
            @Override
            public void run() {
                // Steps run in order: check the archive, create the target directory, extract,
                // write version.txt, then delete the archive. Any exception jumps to the catch,
                // including the RuntimeException rethrown by updateVersionFile. The archive is
                // then kept and the activity finishes with RESULT_CANCELED.
                try {
                    mainHandler.post(() -> {
                        TextView loadingText = findViewById(R.id.loading_text);
                        TextView progress = findViewById(R.id.loading_percent);
                        if (loadingText != null) {
                            loadingText.setText("Установка обновления...");
                        }
                        if (progress != null) {
                            progress.setText("2/2");
                        }
                    });

                    // A max of zero with indeterminate set shows an indeterminate bar, since
                    // extraction reports no progress here.
                    updateNotification("Установка", "Установка обновления...", 0, 0, true);

                    File zipFile = new File(inputFilePath);
                    if (!zipFile.exists()) {
                        throw new Exception("ZIP файл не найден: " + inputFilePath);
                    }

                    File outputDir = new File(outputPath);
                    if (!outputDir.exists()) {
                        boolean created = outputDir.mkdirs();
                        if (!created) {
                            throw new Exception("Не удалось создать целевую директорию: " + outputPath);
                        }
                    }

                    ZipFile zipFileObj = new ZipFile(inputFilePath);
                    zipFileObj.extractAll(outputPath);

                    updateVersionFile(outputPath);

                    // The archive is removed only after extraction and the version file have both
                    // succeeded.
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }

                    // Success handling runs on the main thread, where afterUpdate shows the toast
                    // and schedules the delayed finish.
                    mainHandler.post(() -> {
                        updateNotification("Успех", "Обновление установлено", 100, 100, false);
                        afterUpdate();
                    });

                } catch (Exception e) {
                    mainHandler.post(() -> {
                        safeShowToast("Ошибка установки обновления");
                        updateNotification("Ошибка", "Ошибка установки", 0, 100, false);
                        returnToMainActivity();
                    });
                }
            }
        }.start();
    }

    /**
     * Writes newVersion as the whole content of version.txt in outputPath. Errors are wrapped in
     * RuntimeException, so the caller's catch treats them as an install failure.
     */
    private void updateVersionFile(String outputPath) {
        try {
            File versionFile = new File(outputPath, "version.txt");
            FileWriter writer = new FileWriter(versionFile);
            writer.write(newVersion);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * The activity finishes with RESULT_OK one second later. Because onDestroy removes pending
     * callbacks, the delayed finish is dropped if the activity is destroyed first.
     */
    public void afterUpdate() {
        showCompletionNotification();

        safeShowToast("Игра успешно обновлена!");

        mainHandler.postDelayed(() -> {
            returnToMainActivityWithSuccess();
        }, 1000);
    }

    /**
     * After a toast is shown, further messages within two seconds are dropped, not queued. The
     * flag is set before posting, so a second call made before the post runs is dropped too. If
     * makeText throws, the flag is cleared at once.
     */
    private void safeShowToast(String message) {
        if (isToastShown) return;

        isToastShown = true;

        mainHandler.post(() -> {
            try {
                Toast.makeText(UpdateActivity.this, message, Toast.LENGTH_SHORT).show();
                mainHandler.postDelayed(() -> isToastShown = false, 2000);
            } catch (Exception e) {
                isToastShown = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses every FileDownloader task, not only this one, when a download is still running as
        // the activity is destroyed.
        if (isDownloadInProgress) {
            FileDownloader.getImpl().pauseAll();
        }
        if (notificationManager != null) {
            // Only the progress notification is cancelled; the completion notification with ID 3
            // stays.
            notificationManager.cancel(NOTIFICATION_ID);
        }
        if (mainHandler != null) {
            // Removes the delayed finish, pending view updates and the scheduled toast-flag reset.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Отложенный сброс флага удалён вместе с колбэками, сбрасываем его здесь
        isToastShown = false;
    }
}
