/*
 * Downloads a game archive into the public Downloads folder, unpacks it into the package directory
 * under Android/data on external storage, and reports progress on screen and in an ongoing
 * notification. onCreate creates the notification channel, then starts at once or waits for the
 * storage permission result. initializeUI inflates the layout and calls startDownload, whose
 * FileDownloader listener drives progress updates and, on completion, UnZipCache. UnZipCache
 * extracts on a worker thread and then runs afterDownload on the main thread. Storage, download
 * and extraction failures show a toast and return to MainActivity.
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

public class InstallActivity extends AppCompatActivity {

    private static final String CHANNEL_ID = "game_download_channel";
    /**
     * Shared by the start, progress and error notifications so each update replaces the same
     * entry; completion uses id 2 instead.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final int PERMISSION_REQUEST_CODE = 1001;
    private NotificationManagerCompat notificationManager;
    /**
     * Built in showStartNotification; until then updateNotification does nothing, so updates
     * before initializeUI are dropped.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Set in startDownload and cleared on download error or completion; onDestroy pauses downloads
     * only while it is true.
     */
    private boolean isDownloadInProgress = false;
    File folder;

    RoundCornerProgressBar progressbar;

    private Handler mainHandler;
    /**
     * Static, so the throttle is shared by every instance of this activity; a toast requested
     * while it is true is dropped, not queued.
     */
    private static boolean isToastShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bound to the main looper explicitly so posts from FileDownloader callbacks and the unzip
        // thread reach the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());

        // Created before any notify call, since on Android O and later a notification on a channel
        // that does not exist is not shown.
        createNotificationChannel();
        notificationManager = NotificationManagerCompat.from(this);

        // When a permission is missing, checkPermissions has already sent the request, and
        // initializeUI runs later from onRequestPermissionsResult.
        if (checkPermissions()) {
            initializeUI();
        }
    }

    private boolean checkPermissions() {
        // Below Android M permissions are granted at install time, so the runtime check applies
        // only from M up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
            // Only the first result, WRITE_EXTERNAL_STORAGE, is inspected; an empty array, as for
            // a cancelled request, counts as denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initializeUI();
            } else {
                safeShowToast("Разрешения необходимы для загрузки игры");
                returnToMainActivity();
            }
        }
    }

    private void initializeUI() {
        setContentView(R.layout.install_activity);

        progressbar = findViewById(R.id.progress_bar);
        // Set up here, before startDownload creates the first task through getImpl().
        FileDownloader.setup(this);

        // Keeps the screen on while this window is shown, so the progress stays visible during
        // download and extraction.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Показываем уведомление о начале загрузки
        showStartNotification();

        startDownload();
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Загрузка игры";
            String description = "Уведомления о загрузке и установке игры";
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
        // Tapping the ongoing notification reopens this activity; NEW_TASK with CLEAR_TASK starts
        // it in a fresh task.
        Intent intent = new Intent(this, InstallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setProgress(0, 0, true) shows an indeterminate bar until the download reports sizes.
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Загрузка игры")
                .setContentText("Подготовка к загрузке...")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setOnlyAlertOnce(true)  // Уведомление не будет издавать звук при каждом обновлении
                .setProgress(0, 0, true);

        // With notifications disabled nothing is posted, but the builder is kept so later updates
        // still have a base.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }

    /**
     * Reuses the single builder and reposts it under NOTIFICATION_ID; it is called from listener
     * callbacks and the unzip thread as well as the UI thread. Passing maxProgress 0 with
     * indeterminate true gives a bar without a fill level.
     */
    private void updateNotification(String title, String text, int progress, int maxProgress, boolean indeterminate) {
        if (notificationBuilder != null) {
            notificationBuilder.setContentTitle(title)
                    .setContentText(text)
                    .setProgress(maxProgress, progress, indeterminate);

            if (notificationManager.areNotificationsEnabled()) {
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            }
        }
    }

    private void showCompletionNotification() {
        // Tapping the completion notification opens MainActivity in a fresh task.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder completionBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Установка завершена")
                .setContentText("Игра успешно установлена!")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);

        if (notificationManager.areNotificationsEnabled()) {
            // A separate id keeps this entry apart from the progress notification, so the cancel
            // in onDestroy does not remove it.
            notificationManager.notify(2, completionBuilder.build());
        }
    }

    // Метод для возврата на MainActivity
    private void returnToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        // Finishing removes the installer from the back stack after MainActivity is started.
        finish();
    }

    public void startDownload() {
        // Re-entry returns immediately while a download is active, so no second task is created.
        if (isDownloadInProgress) return;
        isDownloadInProgress = true;

        if (!isExternalStorageWritable()) {
            safeShowToast("Внешнее хранилище недоступно");
            returnToMainActivity();
            return;
        }

        // UnZipCache reads the archive from this same directory, so both locations must change
        // together.
        folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        if (!folder.exists()) {
            boolean created = folder.mkdirs();
            if (!created) {
                safeShowToast("Не удалось создать папку для загрузки");
                returnToMainActivity();
                return;
            }
        }

        String url = "https://game-host.example/data/cache.zip";
        // The file name appended in createDownloadTask must match inputFilePath in UnZipCache.
        BaseDownloadTask task = createDownloadTask(url, folder.getPath());
        task.start();

        // Обновляем уведомление
        updateNotification("Загрузка игры", "Начало загрузки...", 0, 100, true);
    }

    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private BaseDownloadTask createDownloadTask(String url, String path) {
        return FileDownloader.getImpl().create(url)
                .setPath(path + "/cache.zip")
                .setCallbackProgressTimes(100)
                .setMinIntervalUpdateSpeed(100)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                        updateNotification("Загрузка игры", "Подготовка загрузки...", 0, 100, true);
                    }

                    @Override
                    protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
                        // A non-positive total means the size is unknown; returning here avoids a
                        // division by zero.
                        if (totalBytes <= 0) return;

                        // 100L promotes the product to long so it cannot overflow int; 30,000,000
                        // of 120,000,000 bytes gives 3,000,000,000 / 120,000,000 = 25.
                        final long progress = soFarBytes * 100L / totalBytes;

                        // Обновляем UI
                        mainHandler.post(() -> {
                            // Views are looked up on every post and null-checked, so a missing
                            // view is skipped; the local progressbar shadows the field.
                            RoundCornerProgressBar progressbar = findViewById(R.id.progress_bar);
                            TextView textprogress = findViewById(R.id.loading_percent);
                            TextView textloading = findViewById(R.id.loading_text);

                            if (textloading != null) {
                                textloading.setText("Идёт загрузка игры...");
                            }
                            if (textprogress != null) {
                                textprogress.setText(Utils.bytesIntoHumanReadable(soFarBytes) + " из " + Utils.bytesIntoHumanReadable(totalBytes));
                            }
                            if (progressbar != null) {
                                progressbar.setProgress((int) progress);
                            }
                        });

                        // Обновляем уведомление
                        updateNotification("Загрузка игры",
                                "Загрузка: " + Utils.bytesIntoHumanReadable(soFarBytes) + " / " + Utils.bytesIntoHumanReadable(totalBytes),
                                (int) progress, 100, false);
                    }

                    @Override
                    protected void error(final BaseDownloadTask task, final Throwable e) {
                        // Clearing the flag lets a later startDownload run again before control
                        // returns to MainActivity.
                        isDownloadInProgress = false;
                        safeShowToast("Произошла ошибка начните заново установку");
                        updateNotification("Ошибка", "Ошибка загрузки", 0, 100, false);
                        returnToMainActivity();
                    }

                    @Override
                    protected void connected(final BaseDownloadTask task, final String et, final boolean isContinue,
                                             final int soFarBytes, final int totalBytes) {
                        updateNotification("Загрузка игры", "Подключено к серверу", 0, 100, true);
                    }

                    @Override
                    protected void completed(final BaseDownloadTask task) {
                        // The download counts as finished here; extraction then runs on its own
                        // thread inside UnZipCache.
                        isDownloadInProgress = false;

                        mainHandler.post(() -> {
                            TextView textprogress = findViewById(R.id.loading_percent);
                            TextView textloading = findViewById(R.id.loading_text);

                            if (textloading != null) {
                                textloading.setText("Идёт распаковка файлов игры...");
                            }
                            if (textprogress != null) {
                                // "2/2" marks the second of two stages, extraction.
                                textprogress.setText("2/2");
                            }
                        });

                        // Обновляем уведомление
                        updateNotification("Загрузка игры", "Загрузка завершена, распаковка...", 100, 100, false);

                        UnZipCache();
                    }
                });
    }

    /**
     * Extracts the downloaded archive on a new thread, writes two marker files, deletes the
     * archive and hands off to afterDownload on the main thread. Any exception, including a
     * missing archive or a failed mkdirs, goes to the single catch, which reports on the main
     * thread and returns to MainActivity.
     */
    public void UnZipCache() {
        final String inputFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/cache.zip";
        // The trailing slash matters because the marker files and afterDownload build paths from
        // this same string.
        final String outputPath = Environment.getExternalStorageDirectory() + "/Android/data/com.telvolor.cr/";

        new Thread() {
            @Override
            public void run() {
                try {
                    // Обновляем UI
                    mainHandler.post(() -> {
                        TextView textloading = findViewById(R.id.loading_text);
                        TextView textprogress = findViewById(R.id.loading_percent);

                        if (textloading != null) {
                            textloading.setText("Распаковка файлов...");
                        }
                        if (textprogress != null) {
                            textprogress.setText("2/2");
                        }
                    });

                    updateNotification("Распаковка", "Распаковка файлов...", 0, 0, true);

                    File zipFile = new File(inputFilePath);
                    // Throwing reuses the catch below as the one error path.
                    if (!zipFile.exists()) {
                        throw new Exception("ZIP файл не найден: " + inputFilePath);
                    }

                    File outputDir = new File(outputPath);
                    if (!outputDir.exists()) {
                        if (!outputDir.mkdirs()) {
                            throw new Exception("Не удалось создать целевую директорию: " + outputPath);
                        }
                    }

                    ZipFile zipFileObj = new ZipFile(inputFilePath);
                    zipFileObj.extractAll(outputPath);

                    createFteamFile(outputPath);
                    createVersionFile(outputPath);

                    // The archive is deleted only after extraction succeeded; on failure it stays
                    // in Downloads.
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }

                    // afterDownload touches UI and schedules delayed work, so it is posted to the
                    // main thread.
                    mainHandler.post(() -> {
                        updateNotification("Успех", "Распаковка завершена", 100, 100, false);
                        afterDownload();
                    });

                } catch (final Exception e) {
                    mainHandler.post(() -> {
                        safeShowToast("Ошибка распаковки");
                        updateNotification("Ошибка", "Ошибка распаковки", 0, 100, false);
                        returnToMainActivity();
                    });
                }
            }
        }.start();
    }

    /**
     * Errors are only logged, so failing to write this marker does not abort the install.
     */
    private void createFteamFile(String outputPath) {
        try {
            File fteamFile = new File(outputPath, "fteam.txt");
            FileWriter writer = new FileWriter(fteamFile);
            writer.write("created by example team");
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same logging-only error handling as createFteamFile; it is called both after extraction and
     * again from afterDownload.
     */
    private void createVersionFile(String outputPath) {
        try {
            File versionFile = new File(outputPath, "version.txt");
            FileWriter writer = new FileWriter(versionFile);
            writer.write("1.0.0");
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread after a successful extraction; the delayed return below is removed
     * if onDestroy runs first.
     */
    public void afterDownload() {
        final String outputPath = Environment.getExternalStorageDirectory() + "/Android/data/com.telvolor.cr/";

        createVersionFile(outputPath);

        // Показываем уведомление о завершении
        showCompletionNotification();

        safeShowToast("Игра успешно установлена!");

        // Небольшая задержка перед возвратом
        mainHandler.postDelayed(() -> {
            // RESULT_OK is set before returnToMainActivity calls finish, so a caller that started
            // this activity for a result receives it.
            setResult(RESULT_OK);
            returnToMainActivity();
        }, 1000);
    }

    private void safeShowToast(String message) {
        // While a toast is pending or visible further messages are dropped; an error toast within
        // 2000 ms of another one is lost.
        if (isToastShown) return;

        isToastShown = true;
        mainHandler.post(() -> {
            try {
                Toast.makeText(InstallActivity.this, message, Toast.LENGTH_SHORT).show();
                // The flag is cleared 2000 ms after the toast is shown, reopening the throttle.
                mainHandler.postDelayed(() -> isToastShown = false, 2000);
            } catch (Exception e) {
                // Reset on failure so a failed toast does not block later ones.
                isToastShown = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isDownloadInProgress) {
            // Pauses the active task when the activity is torn down in the middle of a download.
            FileDownloader.getImpl().pauseAll();
        }

        // Убираем уведомление при уничтожении активности
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }

        if (mainHandler != null) {
            // Drops pending posts, including the delayed return in afterDownload and the delayed
            // flag reset in safeShowToast.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Отложенный сброс флага удалён вместе с колбэками, сбрасываем его здесь
        isToastShown = false;
    }
}
