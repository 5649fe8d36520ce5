/*
 * Decides at startup whether the launcher may run and, if so, drives its main screen. A background
 * request reads a remote "locked" flag, and a failed or locked result hands off to ClientActivity.
 * Otherwise the screen is built and settings are kept in two INI files under the app's files
 * directory, SAMP/settings.ini ([client] name, server) and SAMP/serv.ini ([server] name, port),
 * through writeIniValue and readIniValue. Play checks permissions, server, installation and
 * nickname, then asks a remote JSON whether to run UpdateActivity or start the game activity.
 * Child activities report back through onActivityResult by request code, and messages go through a
 * static two-second toast throttle.
 */
package com.telvolor.launcher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telvolor.Preferences;
import com.telvolor.cr.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    // Переменные для компонентов интерфейса
    private EditText nickname;
    /**
     * Shows "Сервер: <name>" once updateServerButtonText runs; stays null if the layout lacks the
     * id, and every use checks for that.
     */
    private AppCompatButton serverButton;
    private AppCompatButton playButton;
    private AppCompatButton cleanButton;

    private ImageButton telegramButton;
    private ImageButton vkButton;
    private ImageButton discordButton;

    /**
     * Defaults used until serv.ini is read; the port travels with the name into serv.ini but only
     * the name is shown on the button.
     */
    private String selectedServer = "PRIDE";
    private String serverPort = "7777";
    /**
     * Set by checkAndRequestPermissions or onRequestPermissionsResult; while false, onClickPlay
     * re-requests permissions instead of launching.
     */
    private boolean permissionsGranted = false;
    /**
     * Stays true until initializeApp runs; while true, the nickname watcher does not autosave and
     * onResume does not reload settings.
     */
    private boolean isInitialLoad = true;
    /**
     * Written on the lock-check worker thread and then read inside the runnable posted to the UI
     * thread.
     */
    private boolean isClientLocked = false;
    /**
     * Raised before the update request starts and cleared on the UI thread in both its success and
     * failure branches, so repeated Play taps in between return early.
     */
    private boolean isCheckingUpdate = false;

    /**
     * Read from version.txt and compared to the remote version by plain string equality, so any
     * difference, not just a newer number, counts as an update.
     */
    private String currentVersion = "1.0.0";
    /**
     * The lock endpoint must return an object with a boolean "locked"; the update endpoint must
     * return "update", "update_url" and "version".
     */
    private static final String UPDATE_JSON_URL = "https://launcher.example/data/update.json";
    private static final String LOCK_URL = "https://launcher.example/data/client.json";
    private static final String TELEGRAM_URL = "https://t.me/example_channel";
    private static final String VK_URL = "https://vk.com/example_group";
    private static final String DISCORD_URL = "https://discord.gg/exampleinvite";

    // Коды запросов
    private static final int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Each child activity gets its own code so onActivityResult can route the result; the
     * permission code is matched in onRequestPermissionsResult instead.
     */
    private static final int LOADER_REQUEST_CODE = 1001;
    private static final int SERVER_SELECTION_REQUEST_CODE = 1002;
    private static final int UPDATE_REQUEST_CODE = 1003;

    /**
     * Static, so the throttle is shared by every instance of this activity and survives
     * recreation.
     */
    private static boolean isToastShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set here; the screen stays empty until the lock check finishes, which
        // with both timeouts can take about ten seconds.
        super.onCreate(savedInstanceState);
        
        // Проверка состояния лаунчера (должна быть первой)
        checkClientLockStatus();
    }


    /**
     * Fails closed: a null download, an empty body (new JSONObject("") throws), a missing or
     * non-boolean "locked" key, or any other exception all open ClientActivity. Only an explicit
     * false reaches initializeMainActivity.
     */
    private void checkClientLockStatus() {
        new Thread(() -> {
            try {
                // Загружаем данные о статусе лаунчера
                String jsonString = downloadLockData();

                if (jsonString != null) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // getBoolean throws JSONException when the key is absent or not a boolean;
                    // that lands in the catch below.
                    isClientLocked = jsonObject.getBoolean("locked");

                    // Переключаемся в основной поток для показа интерфейса
                    runOnUiThread(() -> {
                        // Runs on the UI thread because both startActivity and the view inflation
                        // in initializeMainActivity must happen there; finish() removes this
                        // screen so Back does not return to it.
                        if (isClientLocked) {
                            // Если лаунчер заблокирован, запускаем ClientActivity
                            Intent lockIntent = new Intent(MainActivity.this, ClientActivity.class);
                            startActivity(lockIntent);
                            finish();
                        } else {
                            // Если разблокирован, продолжаем нормальную инициализацию

                            initializeMainActivity();
                        }
                    });
                } else {
                    // Если не удалось загрузить данные - показываем заглушку для безопасности
                    runOnUiThread(() -> {
                        Intent lockIntent = new Intent(MainActivity.this, ClientActivity.class);
                        startActivity(lockIntent);
                        finish();
                    });
                }
            } catch (Exception e) {
                // В случае ошибки показываем заглушку для безопасности
                runOnUiThread(() -> {
                    Intent lockIntent = new Intent(MainActivity.this, ClientActivity.class);
                    startActivity(lockIntent);
                    finish();
                });
            }
        }).start();
    }

    /**
     * Returns the whole response body, an empty string for an empty body, or null on any
     * exception, including an error status, for which HttpURLConnection's getInputStream throws.
     */
    private String downloadLockData() {
        try {
            URL url = new URL(LOCK_URL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // 5000 ms to connect plus 5000 ms to read bound how long the lock screen decision can
            // wait.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            InputStream inputStream = connection.getInputStream();
            java.util.Scanner scanner = new java.util.Scanner(inputStream, StandardCharsets.UTF_8.name());
            // The "\A" delimiter matches only the start of input, so next() returns the entire
            // stream as a single token.
            scanner.useDelimiter("\\A");

            String result = "";
            if (scanner.hasNext()) {
                result = scanner.next();
            }
            scanner.close();

            return result;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Order matters: the theme must be set before setContentView, the directories and default INI
     * files must exist before loadServerFromIni reads them, and the views must be found before
     * loadServerSelection sets the button text.
     */
    private void initializeMainActivity() {
        // Устанавливаем полноэкранную тему
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        
        // Включаем аппаратное ускорение окна
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );
        
        setContentView(R.layout.main_activity);
        // Загружаем анимацию нажатия кнопки
        Animation buttonClickAnimation = null;
        // If loading the resource throws, an Animation subclass with no transformation is used, so
        // startAnimation still works but changes nothing visible.
        try {
            buttonClickAnimation = AnimationUtils.loadAnimation(this, R.anim.button_click);
        } catch (Exception e) {
            // Создаем пустую анимацию если ресурс не найден
            buttonClickAnimation = new Animation() {
            };
        }

        // When permissions are already held, checkAndRequestPermissions calls initializeApp at
        // once; its button update runs while serverButton is still null, so loadServerSelection
        // below is what puts the server name on the button.
        loadCurrentVersion();
        createNecessaryDirectories();
        loadServerFromIni();
        selectDefaultServerIfSaved();
        checkAndRequestPermissions();

        initUIComponents(buttonClickAnimation);
        initSocialButtons(buttonClickAnimation);

        loadServerSelection();
        // A no-argument Handler uses the main looper here, so LoadNick runs on the UI thread about
        // 100 ms after the views are wired.
        new Handler().postDelayed(this::LoadNick, 100);
    }

    /**
     * Keeps the trimmed first line of version.txt in shared storage; an empty file leaves the
     * current value, a missing file is created from it, and any read error resets to "1.0.0" and
     * rewrites the file.
     */
    private void loadCurrentVersion() {
        try {
            File versionFile = new File(Environment.getExternalStorageDirectory() +
                    "/Android/data/com.telvolor.cr/version.txt");

            if (versionFile.exists()) {
                Scanner scanner = new Scanner(versionFile);
                if (scanner.hasNextLine()) {
                    currentVersion = scanner.nextLine().trim();
                }
                scanner.close();
            } else {
                createVersionFile();
            }
        } catch (Exception e) {
            currentVersion = "1.0.0";
            createVersionFile();
        }
    }

    /**
     * Creates the folder if needed and overwrites version.txt with currentVersion; write failures
     * are only printed.
     */
    private void createVersionFile() {
        try {
            File directory = new File(Environment.getExternalStorageDirectory() +
                    "/Android/data/com.telvolor.cr/");
            if (!directory.exists()) {
                directory.mkdirs();
            }

            File versionFile = new File(directory, "version.txt");
            FileWriter writer = new FileWriter(versionFile);
            writer.write(currentVersion);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests only the permissions not yet held; the request is asynchronous and its outcome
     * arrives in onRequestPermissionsResult. When nothing is missing, initializeApp runs
     * synchronously.
     */
    private void checkAndRequestPermissions() {
        List<String> permissionsNeeded = new ArrayList<>();
        String[] requiredPermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };

        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }

        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissionsNeeded.toArray(new String[0]),
                    PERMISSION_REQUEST_CODE);
        } else {
            permissionsGranted = true;
            initializeApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array leaves allGranted true, since the loop never runs.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            permissionsGranted = allGranted;

            // Both branches call initializeApp; the only differences are the warning toast and the
            // stored flag, which later blocks Play.
            if (allGranted) {
                initializeApp();
            } else {
                safeShowToast("Некоторые разрешения не предоставлены. Приложение может работать некорректно.");
                initializeApp();
            }
        }
    }

    /**
     * Clearing isInitialLoad turns on nickname autosave and the settings reload in onResume.
     */
    private void initializeApp() {
        isInitialLoad = false;
        updateServerButtonText();
    }

    /**
     * Each button plays the click animation and runs its action 200 ms later on the main thread so
     * the animation is seen. If the nickname field is missing, the method returns before wiring
     * any button.
     */
    private void initUIComponents(Animation buttonClickAnimation) {
        nickname = findViewById(R.id.edit_text_name);
        serverButton = findViewById(R.id.button_select_server);
        playButton = findViewById(R.id.button_play);
        cleanButton = findViewById(R.id.button_clean_game);

        // Repeats the same lookup once more before giving up with an error toast.
        if (nickname == null) {
            nickname = findViewById(R.id.edit_text_name);
            if (nickname == null) {
                safeShowToast("Ошибка инициализации интерфейса");
                return;
            }
        }
        setupNicknameListeners();

        if (playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Воспроизводим анимацию перед действием
                    if (buttonClickAnimation != null) {
                        v.startAnimation(buttonClickAnimation);
                    }
                    // Небольшая задержка для анимации
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onClickPlay();
                        }
                    }, 200);
                }
            });
        }

        if (serverButton != null) {
            serverButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickAnimation != null) {
                        v.startAnimation(buttonClickAnimation);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // ServersActivity answers through onActivityResult under
                            // SERVER_SELECTION_REQUEST_CODE with "serverName" and "serverPort"
                            // extras.
                            Intent serverIntent = new Intent(MainActivity.this, ServersActivity.class);
                            startActivityForResult(serverIntent, SERVER_SELECTION_REQUEST_CODE);
                        }
                    }, 200);
                }
            });
        }

        if (cleanButton != null) {
            cleanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickAnimation != null) {
                        v.startAnimation(buttonClickAnimation);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Opens the installer whose result comes back under
                            // LOADER_REQUEST_CODE.
                            ToLoad();
                        }
                    }, 200);
                }
            });
        }
    }

    /**
     * Same delayed-click pattern as initUIComponents, each button opening one external link.
     */
    private void initSocialButtons(Animation buttonClickAnimation) {
        telegramButton = findViewById(R.id.button_telegram);
        vkButton = findViewById(R.id.button_vk);
        discordButton = findViewById(R.id.button_discord);

        if (telegramButton != null) {
            telegramButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickAnimation != null) {
                        v.startAnimation(buttonClickAnimation);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openSocialLink(TELEGRAM_URL);
                        }
                    }, 200);
                }
            });
        }

        if (vkButton != null) {
            vkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickAnimation != null) {
                        v.startAnimation(buttonClickAnimation);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openSocialLink(VK_URL);
                        }
                    }, 200);
                }
            });
        }

        if (discordButton != null) {
            discordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickAnimation != null) {
                        v.startAnimation(buttonClickAnimation);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openSocialLink(DISCORD_URL);
                        }
                    }, 200);
                }
            });
        }
    }

    /**
     * An ACTION_VIEW intent lets the system choose the app; if nothing can handle it,
     * startActivity throws and a toast is shown instead.
     */
    private void openSocialLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            safeShowToast("Не удалось открыть ссылку");
        }
    }

    /**
     * Two save triggers: the keyboard Done action or an Enter key press, and every text change
     * once initial load is over.
     */
    private void setupNicknameListeners() {
        if (nickname == null) return;

        nickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    saveNickname();
                    return true;
                }
                return false;
            }
        });

        nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For typing "Ab_c", "A" and "Ab" fail validation and request error toasts (the
                // throttle lets at most one through per two seconds), "Ab_" is the first valid
                // value and is saved, and "Ab_c" saves again. Empty text is skipped.
                if (!isInitialLoad && s.length() > 0) {
                    saveNickname();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Validates the trimmed text, writes it as [client] name, then passes it to Preferences.
     * getExternalFilesDir("SAMP") is the same folder other methods reach as
     * getExternalFilesDir(null)/SAMP, and the fallback also matches theirs.
     */
    private void saveNickname() {
        try {
            if (nickname == null || nickname.getText() == null) return;

            String nickText = nickname.getText().toString().trim();
            if (checkValidNick(nickText)) {
                File settingsDir = getExternalFilesDir("SAMP");
                if (settingsDir == null) {
                    settingsDir = new File(getFilesDir(), "SAMP");
                }

                if (!settingsDir.exists()) {
                    settingsDir.mkdirs();
                }

                File f = new File(settingsDir, "settings.ini");
                writeIniValue(f, "client", "name", nickText);
                Preferences.setNick(nickText);

                showNicknameSavedToast();
            }
        } catch (Exception e) {
            safeShowToast("Ошибка сохранения ника: " + e.getMessage());
        }
    }

    /**
     * Shows its toast directly rather than through safeShowToast, so it ignores the two-second
     * throttle.
     */
    private void showNicknameSavedToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, "Ваш ник успешно сохранен", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Seeds default settings only when a file is missing, so values already saved are never
     * overwritten here.
     */
    private void createNecessaryDirectories() {
        File baseDir = getExternalFilesDir(null);
        if (baseDir == null) {
            baseDir = getFilesDir();
        }

        File sampDir = new File(baseDir, "SAMP");
        File texdbDir = new File(baseDir, "texdb");

        if (!sampDir.exists()) {
            sampDir.mkdirs();
        }
        if (!texdbDir.exists()) {
            texdbDir.mkdirs();
        }

        File settingsFile = new File(sampDir, "settings.ini");
        if (!settingsFile.exists()) {
            try {
                // The first call creates settings.ini with a [client] section; the second appends
                // the server key to that section.
                writeIniValue(settingsFile, "client", "name", "Name_Surname");
                writeIniValue(settingsFile, "client", "server", "PRIDE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File serverIniFile = new File(sampDir, "serv.ini");
        if (!serverIniFile.exists()) {
            try {
                writeIniValue(serverIniFile, "server", "name", "PRIDE");
                writeIniValue(serverIniFile, "server", "port", "7777");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Missing, empty or unreadable values keep the current defaults; any exception resets both to
     * the defaults.
     */
    private void loadServerFromIni() {
        try {
            File baseDir = getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = getFilesDir();
            }

            File serverIniFile = new File(baseDir, "SAMP/serv.ini");
            if (serverIniFile.exists()) {
                String serverName = readIniValue(serverIniFile, "server", "name");
                String serverPortFromIni = readIniValue(serverIniFile, "server", "port");

                if (serverName != null && !serverName.isEmpty()) {
                    selectedServer = serverName;
                }
                if (serverPortFromIni != null && !serverPortFromIni.isEmpty()) {
                    serverPort = serverPortFromIni;
                }
            }
        } catch (Exception e) {
            // При ошибке возвращаем сервер по умолчанию
            selectedServer = "PRIDE";
            serverPort = "7777";
        }
    }

    /**
     * serv.ini is read first; settings.ini's server applies only when selectedServer is null, so
     * serv.ini's name wins whenever it is present.
     */
    private void loadServerSelection() {
        try {
            File baseDir = getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = getFilesDir();
            }

            File serverIniFile = new File(baseDir, "SAMP/serv.ini");
            if (serverIniFile.exists()) {
                String serverName = readIniValue(serverIniFile, "server", "name");
                String serverPortFromIni = readIniValue(serverIniFile, "server", "port");

                if (serverName != null && !serverName.isEmpty()) {
                    selectedServer = serverName;
                }
                if (serverPortFromIni != null && !serverPortFromIni.isEmpty()) {
                    serverPort = serverPortFromIni;
                }
            }

            File settingsFile = new File(baseDir, "SAMP/settings.ini");
            if (settingsFile.exists()) {
                String savedServer = readIniValue(settingsFile, "client", "server");
                if (savedServer != null && !savedServer.isEmpty() && selectedServer == null) {
                    selectedServer = savedServer;
                }
            }

            updateServerButtonText();

        } catch (Exception e) {
            // При ошибке возвращаем сервер по умолчанию
            selectedServer = "PRIDE";
            serverPort = "7777";
            updateServerButtonText();
        }
    }

    /**
     * Only the value "PRIDE" is acted on: it is written back as "PRIDE" and selected. For example,
     * settings server "X" with serv.ini name "PRIDE" ends with selectedServer "PRIDE"; any other
     * saved values leave selectedServer unchanged.
     */
    private void selectDefaultServerIfSaved() {
        try {
            File baseDir = getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = getFilesDir();
            }

            File settingsFile = new File(baseDir, "SAMP/settings.ini");
            if (settingsFile.exists()) {
                String savedServer = readIniValue(settingsFile, "client", "server");
                if (savedServer != null && savedServer.equals("PRIDE")) {
                    writeIniValue(settingsFile, "client", "server", "PRIDE");
                    selectedServer = "PRIDE";
                }
            }

            File serverIniFile = new File(baseDir, "SAMP/serv.ini");
            if (serverIniFile.exists()) {
                String serverName = readIniValue(serverIniFile, "server", "name");
                if (serverName != null && serverName.equals("PRIDE")) {
                    writeIniValue(serverIniFile, "server", "name", "PRIDE");
                    selectedServer = "PRIDE";
                }
            }

            if (selectedServer != null && selectedServer.equals("PRIDE")) {
                selectedServer = "PRIDE";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callable from any thread because the update is posted to the UI thread; nothing happens if
     * the button or the selection is missing.
     */
    private void updateServerButtonText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (serverButton != null && selectedServer != null && !selectedServer.isEmpty()) {
                    String buttonText = "Сервер: " + selectedServer;
                    serverButton.setText(buttonText);
                }
            }
        });
    }

    /**
     * Writes only [client] server in settings.ini; serv.ini is left as it is.
     */
    private void saveServerSelection() {
        try {
            File settingsDir = getExternalFilesDir("SAMP");
            if (settingsDir == null) {
                settingsDir = new File(getFilesDir(), "SAMP");
            }

            if (!settingsDir.exists()) {
                settingsDir.mkdirs();
            }

            File f = new File(settingsDir, "settings.ini");
            writeIniValue(f, "client", "server", selectedServer);
        } catch (Exception e) {
            safeShowToast("Ошибка сохранения сервера: " + e.getMessage());
        }
    }

    // Главный метод запуска игры
    public void onClickPlay() {
        // Если уже проверяем обновление, игнорируем повторное нажатие
        if (isCheckingUpdate) {
            return;
        }

        // Each check below returns before anything is saved. A missing permission re-opens the
        // request, so the user must tap Play again after granting it.
        if (!permissionsGranted) {
            safeShowToast("Разрешения не предоставлены. Проверьте настройки приложения.");
            checkAndRequestPermissions();
            return;
        }

        if (selectedServer == null || selectedServer.isEmpty()) {
            safeShowToast("Сервер не выбран");
            return;
        }

        // Проверяем установлена ли игра - если нет, запускаем установку
        if (!IsGameInstalled()) {
            // Installation is checked before the nickname, so an invalid nickname never blocks the
            // installer from opening.
            safeShowToast("Игра не установлена. Запуск установки...");
            // Запускаем установку вместо игры
            ToLoad();
            return;
        }

        // A missing field becomes "", which checkValidNick rejects with the "Введите никнейм"
        // toast.
        String nickText = nickname != null ? nickname.getText().toString().trim() : "";
        if (!checkValidNick(nickText)) {
            return;
        }

        // Сохраняем ник и сервер перед запуском
        saveNickname();
        // saveNickname validates again and shows its own "saved" toast, outside the throttle.
        saveServerSelection();

        // Сначала проверяем обновления клиента
        checkForUpdatesBeforePlay();
    }

    // Проверка обновлений перед запуском игры
    private void checkForUpdatesBeforePlay() {
        // Set on the UI thread before the worker starts, so a second tap in that gap already
        // returns early.
        isCheckingUpdate = true;
        safeShowToast("Проверка обновлений...");

        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                // Загружаем данные о обновлении с сервера
                URL url = new URL(UPDATE_JSON_URL);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);

                InputStream inputStream = connection.getInputStream();
                Scanner scanner = new Scanner(inputStream, StandardCharsets.UTF_8.name());
                scanner.useDelimiter("\\A");

                String result = "";
                if (scanner.hasNext()) {
                    result = scanner.next();
                }
                scanner.close();

                // Unlike the lock check, any parse error, missing key or network failure falls
                // through to the catch, which still starts the game.
                JSONObject jsonObject = new JSONObject(result);
                boolean updateAvailable = jsonObject.getBoolean("update");
                String updateUrl = jsonObject.getString("update_url");
                String newVersion = jsonObject.getString("version");

                // Переключаемся в основной поток
                runOnUiThread(() -> {
                    isCheckingUpdate = false;

                    // With currentVersion "1.0.0": update true and version "1.0.1" opens
                    // UpdateActivity; update true and version "1.0.0" starts the game; update
                    // false starts the game whatever the version.
                    if (updateAvailable && !currentVersion.equals(newVersion)) {
                        // Есть обновление - запускаем UpdateActivity
                        safeShowToast("Найдено обновление. Запуск установки...");
                        startUpdateActivity(updateUrl, newVersion);
                    } else {
                        // Нет обновлений - запускаем игру
                        safeShowToast("Запуск игры...");
                        startGame();
                    }
                });

            } catch (Exception e) {
                runOnUiThread(() -> {
                    isCheckingUpdate = false;
                    safeShowToast("Ошибка проверки обновлений. Запуск игры...");
                    startGame(); // Запускаем игру в случае ошибки
                });
            } finally {
                // Runs on the worker after the UI runnable has been posted, so the connection is
                // closed whether the request succeeded or failed.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    /**
     * The URL and version go to UpdateActivity as extras; its result returns under
     * UPDATE_REQUEST_CODE. If it cannot be started, the game is launched instead.
     */
    private void startUpdateActivity(String updateUrl, String newVersion) {
        try {
            Intent updateIntent = new Intent(MainActivity.this, UpdateActivity.class);
            updateIntent.putExtra("update_url", updateUrl);
            updateIntent.putExtra("new_version", newVersion);
            startActivityForResult(updateIntent, UPDATE_REQUEST_CODE);

        } catch (Exception e) {
            safeShowToast("Ошибка запуска обновления: " + e.getMessage());
            startGame(); // Запускаем игру в случае ошибки
        }
    }

    /**
     * The game activity is found by class name at run time; ClassNotFoundException sends the user
     * to the installer, and any other failure only shows a toast.
     */
    private void startGame() {
        try {
            Class<?> gtasaClass = Class.forName("com.telvolor.cr.gui.core.GTASA");
            Intent gameIntent = new Intent(MainActivity.this, gtasaClass);
            startActivity(gameIntent);

        } catch (ClassNotFoundException e) {
            safeShowToast("Класс игры не найден. Запустите установку.");
            // Если класс не найден, запускаем установку
            ToLoad();
        } catch (Exception e) {
            safeShowToast("Ошибка запуска игры: " + e.getMessage());
        }
    }

    // Проверка установлена ли игра
    private boolean IsGameInstalled() {
        // 1. Проверяем файл fteam.txt по всем возможным путям
        File[] possibleFteamPaths = {
            new File(Environment.getExternalStorageDirectory() + "/Android/data/com.telvolor.cr/fteam.txt"),
            new File(getExternalFilesDir(null), "fteam.txt"),
            new File(getFilesDir(), "fteam.txt")
        };
        
        // A marker file at any of three locations counts as installed when its first line matches.
        // If getExternalFilesDir returns null, new File(null, child) resolves the child as a
        // relative path.
        for (File fteamFile : possibleFteamPaths) {
            if (fteamFile.exists() && checkFteamFile(fteamFile)) {
                return true;
            }
        }

        // 2. Дополнительная проверка - наличие основных файлов игры
        File[] possibleGamePaths = {
            new File(Environment.getExternalStorageDirectory() + "/Android/data/com.telvolor.cr/files/texdb/gta3.img"),
            new File(getExternalFilesDir(null), "texdb/gta3.img"),
            new File(getFilesDir(), "texdb/gta3.img")
        };
        
        for (File file : possibleGamePaths) {
            // Fallback check: gta3.img must be larger than 1,000,000 bytes, so a 999,999-byte file
            // is treated as not installed.
            if (file.exists() && file.length() > 1000000) { // Файл должен быть больше 1MB
                return true;
            }
        }

        return false;
    }
    
    // Вспомогательный метод для проверки файла fteam.txt
    private boolean checkFteamFile(File fteamFile) {
        // Empty or unreadable files return false; otherwise the trimmed first line must equal the
        // expected text exactly, case included.
        if (fteamFile.exists() && fteamFile.length() > 0) {
            try {
                Scanner scanner = new Scanner(fteamFile);
                if (scanner.hasNextLine()) {
                    String firstLine = scanner.nextLine().trim();
                    scanner.close();
                    return firstLine.equals("created by example team");
                }
                scanner.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * InstallActivity reports back under LOADER_REQUEST_CODE; a failure to start it shows only a
     * toast.
     */
    private void ToLoad() {
        try {
            Intent loaderIntent = new Intent(MainActivity.this, InstallActivity.class);
            startActivityForResult(loaderIntent, LOADER_REQUEST_CODE);

        } catch (Exception e) {
            safeShowToast("Ошибка запуска загрузчика: " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both extras must be present before the choice is stored and persisted.
        if (requestCode == SERVER_SELECTION_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String serverName = data.getStringExtra("serverName");
            String serverPort = data.getStringExtra("serverPort");

            if (serverName != null && serverPort != null) {
                setSelectedServer(serverName, serverPort);
            }
        }

        // Обработка результата загрузки/установки
        if (requestCode == LOADER_REQUEST_CODE) {
            // Re-reads version.txt, then checks the installation again 2500 ms later, once the
            // toast throttle has let the first toast's window pass, and reports the result.
            if (resultCode == RESULT_OK) {
                // Игра успешно скачана и установлена
                safeShowToast("Игра успешно установлена!");
                // Обновляем информацию о версии после установки
                loadCurrentVersion();
                // Небольшая задержка перед проверкой
                new Handler().postDelayed(() -> {
                    // Повторно проверяем установку для гарантии
                    if (IsGameInstalled()) {
                        safeShowToast("Игра готова к запуску!");
                    } else {
                        safeShowToast("Игра не найдена после установки. Попробуйте еще раз.");
                    }
                }, 2500);

            } else {
                // Установка была прервана или произошла ошибка
                safeShowToast("Установка не завершена");
            }
        }

        // A successful update reloads version.txt but does not start the game; the next Play
        // repeats the update check against the new version value.
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Обновление успешно установлено
                loadCurrentVersion();
                safeShowToast("Обновление успешно установлено!");
            } else {
                // Обновление не установлено
                safeShowToast("Обновление не установлено. Запуск текущей версии...");
                // Запускаем игру с текущей версией
                startGame();
            }
        }
    }

    public void InitLogic() {
        try {
            File baseDir = getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = getFilesDir();
            }

            File f = new File(baseDir, "SAMP/settings.ini");
            if (f.exists()) {
                String savedServer = readIniValue(f, "client", "server");

                if (savedServer != null && !savedServer.isEmpty()) {
                    selectedServer = savedServer;
                    // Просто обновляем текст кнопки
                    updateServerButtonText();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads [client] name from settings.ini; a missing file or empty value puts "Name_Surname" in
     * the field and saves it. Any setText here also fires the text watcher, which saves again once
     * isInitialLoad is false.
     */
    public void LoadNick() {
        try {
            File baseDir = getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = getFilesDir();
            }

            File f = new File(baseDir, "SAMP/settings.ini");
            if (f.exists()) {
                String savedNick = readIniValue(f, "client", "name");

                if (savedNick != null && !savedNick.isEmpty()) {
                    // The stored nickname is passed to Preferences before the field is filled, so
                    // it is set even if the view is missing.
                    Preferences.setNick(savedNick);

                    if (nickname != null) {
                        nickname.setText(savedNick);
                    }
                } else {
                    if (nickname != null) {
                        nickname.setText("Name_Surname");
                        saveNickname();
                    }
                }
            } else {
                if (nickname != null) {
                    nickname.setText("Name_Surname");
                    saveNickname();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (nickname != null) {
                nickname.setText("Name_Surname");
                saveNickname();
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. "Name_Surname"
     * passes all four; "ab" fails the 3 to 20 length rule; "John" passes the letters rule but
     * fails the underscore rule; "J0hn_x" fails the letters rule.
     */
    private boolean checkValidNick(String nick) {
        if (nick == null || nick.trim().isEmpty()) {
            safeShowToast("Введите никнейм");
            return false;
        }

        if (nick.length() < 3 || nick.length() > 20) {
            safeShowToast("Ник должен быть от 3 до 20 символов");
            return false;
        }

        if (!Pattern.matches("^[a-zA-Z_]+$", nick)) {
            safeShowToast("Ник может содержать только буквы и подчеркивания");
            return false;
        }

        if (!nick.contains("_")) {
            safeShowToast("Ник должен содержать символ подчеркивания (_)");
            return false;
        }

        return true;
    }

    private void safeShowToast(final String message) {
        // Calls made while a toast is showing are dropped, not queued.
        if (isToastShown) return;

        // The flag is raised before posting, so a second call from any thread, even before the
        // first toast appears, is dropped.
        isToastShown = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
                    // Releases the throttle 2000 ms after the toast is shown; if makeText throws,
                    // it is released at once.
                    new Handler().postDelayed(() -> isToastShown = false, 2000);
                } catch (Exception e) {
                    isToastShown = false;
                }
            }
        });
    }

    /**
     * Fields change first, then both INI files are written; a write failure leaves the new values
     * in memory and shows an error toast instead of the confirmation.
     */
    public void setSelectedServer(String serverName, String port) {
        selectedServer = serverName;
        serverPort = port;

        try {
            File baseDir = getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = getFilesDir();
            }

            File serverIniFile = new File(baseDir, "SAMP/serv.ini");
            writeIniValue(serverIniFile, "server", "name", serverName);
            writeIniValue(serverIniFile, "server", "port", port);

            File settingsFile = new File(baseDir, "SAMP/settings.ini");
            writeIniValue(settingsFile, "client", "server", serverName);

            updateServerButtonText();
            safeShowToast("Сервер изменен на: " + serverName);

        } catch (Exception e) {
            safeShowToast("Ошибка сохранения сервера");
        }
    }

    /**
     * Rewrites the whole file on every call and creates the parent folders and the file if
     * missing. Lines outside the target section are copied verbatim; lines inside it are trimmed.
     * A key line matches only as "key =" with a space, and the value is written as "key = value".
     */
    private void writeIniValue(File iniFile, String section, String key, String value) throws IOException {
        if (!iniFile.exists()) {
            iniFile.getParentFile().mkdirs();
            iniFile.createNewFile();
        }

        List<String> lines = new ArrayList<>();
        boolean fileExists = iniFile.exists();

        if (fileExists) {
            try (Scanner scanner = new Scanner(iniFile)) {
                while (scanner.hasNextLine()) {
                    lines.add(scanner.nextLine());
                }
            }
        }

        boolean sectionFound = false;
        boolean keyFound = false;
        List<String> newLines = new ArrayList<>();

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();

            // Example: "[client]", "name = A", "[other]", "x = 1" with key server becomes
            // "[client]", "name = A", "server = PRIDE", "[other]", "x = 1".
            if (line.equals("[" + section + "]")) {
                sectionFound = true;
                newLines.add(line);

                boolean keyAdded = false;
                // Copies the section's body, and the inner loop advances i so the outer loop does
                // not copy these lines again.
                for (int j = i + 1; j < lines.size(); j++) {
                    String nextLine = lines.get(j).trim();

                    // Reaching the next header ends the section; the key is inserted just before
                    // that header unless it was already replaced.
                    if (nextLine.startsWith("[") && nextLine.endsWith("]")) {
                        if (!keyAdded) {
                            newLines.add(key + " = " + value);
                            keyFound = true;
                            keyAdded = true;
                        }
                        newLines.add(nextLine);
                        i = j;
                        break;
                    }

                    // Every matching line in the section is replaced, so duplicate keys all get
                    // the new value.
                    if (nextLine.startsWith(key + " =")) {
                        newLines.add(key + " = " + value);
                        keyFound = true;
                        keyAdded = true;
                        i = j;
                        continue;
                    }

                    // If the section runs to the end of the file, the key is appended after its
                    // last line when absent.
                    if (j == lines.size() - 1) {
                        newLines.add(nextLine);
                        if (!keyAdded) {
                            newLines.add(key + " = " + value);
                            keyFound = true;
                        }
                        i = j;
                        break;
                    }

                    newLines.add(nextLine);
                    i = j;
                }
            } else {
                newLines.add(lines.get(i));
            }
        }

        // An empty or new file, or one without the section, gets the header and key appended at
        // the end.
        if (!sectionFound) {
            newLines.add("[" + section + "]");
            newLines.add(key + " = " + value);
        } else if (!keyFound) {
            // Only reached when the section header is the file's last line, since the inner loop
            // then never runs.
            List<String> finalLines = new ArrayList<>();
            boolean inTargetSection = false;
            boolean keyAdded = false;

            for (String line : newLines) {
                finalLines.add(line);

                if (line.equals("[" + section + "]")) {
                    inTargetSection = true;
                    continue;
                }

                if (inTargetSection && !keyAdded && line.startsWith("[") && line.endsWith("]")) {
                    // Inserts just before the header that was added last, putting the key at the
                    // end of the target section.
                    finalLines.add(finalLines.size() - 1, key + " = " + value);
                    keyAdded = true;
                }
            }

            if (!keyAdded) {
                finalLines.add(key + " = " + value);
            }

            newLines = finalLines;
        }

        // Lines are joined with "\n" and encoded with the platform default charset.
        try (FileOutputStream fos = new FileOutputStream(iniFile)) {
            for (String line : newLines) {
                fos.write((line + "\n").getBytes());
            }
        }
    }

    /**
     * Returns the first value for the key in the named section, or null if the file, section or
     * key is missing. Example: key "name" and line "name = Name_Surname" skip key.length() + 3 = 7
     * characters and return "Name_Surname".
     */
    private String readIniValue(File iniFile, String section, String key) throws IOException {
        if (!iniFile.exists()) return null;

        try (Scanner scanner = new Scanner(iniFile)) {
            boolean inTargetSection = false;

            while (scanner.hasNextLine()) {
                String line = scanner.nextLine().trim();

                // Any bracketed line switches sections, so a later section with the same name is
                // searched as well.
                if (line.startsWith("[") && line.endsWith("]")) {
                    String currentSection = line.substring(1, line.length() - 1);
                    inTargetSection = currentSection.equals(section);
                    continue;
                }

                if (inTargetSection && line.startsWith(key + " ="))
                {
                    return line.substring(key.length() + 3).trim();
                }
            }
        }

        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, while isInitialLoad is still true, so the
        // reload happens only when returning from another activity after initializeApp has run.
        if (!isInitialLoad) {
            LoadNick();
            loadServerSelection();
            updateServerButtonText();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the lock screen was opened, the nickname field was never found and saveNickname
        // returns immediately.
        saveNickname();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause, stop and destroy runs validation each time, so an invalid field
        // requests an error toast at each step.
        saveNickname();
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveNickname();
    }
}
