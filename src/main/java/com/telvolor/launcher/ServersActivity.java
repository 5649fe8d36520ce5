/*
 * Shows a list of game servers fetched as JSON over HTTP and lets the user pick one. Each resume
 * starts a background download, and mainHandler hands the result back to the main thread. There
 * the JSON is parsed into serverList, which the adapter displays; a failure puts a single built-in
 * entry in its place. Picking an entry records its name and port on the parent MainActivity or,
 * failing that, in an activity result plus two ini files, and then closes the screen.
 */
package com.telvolor.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvolor.cr.R;
import com.telvolor.launcher.adapter.ServerAdapter;
import com.telvolor.launcher.other.Server;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ini4j.Wini;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passed to the adapter as its OnServerSelectedListener, so a chosen entry comes back through
 * onServerSelected.
 */
public class ServersActivity extends AppCompatActivity implements ServerAdapter.OnServerSelectedListener {

    private static final String SERVERS_URL = "https://launcher-data.example/data/servers.json";

    private RecyclerView serversRecyclerView;
    private ServerAdapter serverAdapter;
    /**
     * Changed only by clear and add on the main thread, and each batch of changes is followed by
     * notifyDataSetChanged.
     */
    private List<Server> serverList = new ArrayList<>();
    private TextView recommendedServerText;
    private Handler mainHandler;
    private ExecutorService executorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);

        initializeViews();
        setupRecyclerView();
        // onResume, which always follows, loads the list.
    }

    private void initializeViews() {
        serversRecyclerView = findViewById(R.id.servers_recycler_view);
        recommendedServerText = findViewById(R.id.recommended_server_text);

        executorService = Executors.newFixedThreadPool(3);
        // The no-argument Handler binds to the looper of the thread that creates it. onCreate runs
        // on the main thread, so every runnable posted here runs there, which is how the download
        // thread hands results back.
        mainHandler = new Handler();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        serversRecyclerView.setLayoutManager(layoutManager);

        serverAdapter = new ServerAdapter(serverList, this);
        serversRecyclerView.setAdapter(serverAdapter);
    }

    private void loadServers() {
        // Network I/O on the main thread throws NetworkOnMainThreadException, so the download runs
        // on a new thread. serverList backs the adapter, so it is filled on the main thread. Any
        // failure falls back to the single built-in server.
        new Thread(() -> {
            try {
                // Null means an HTTP error or an exception. An empty body returns "" instead,
                // which reaches parseServersData, fails in the JSONObject constructor and ends in
                // the defaults.
                String jsonString = downloadServersData();
                if (jsonString != null) {
                    mainHandler.post(() -> parseServersData(jsonString));
                } else {
                    mainHandler.post(this::loadDefaultServers);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mainHandler.post(this::loadDefaultServers);
            }
        }).start();
    }

    private String downloadServersData() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(SERVERS_URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // 10000 ms each for connecting and reading, so a stalled server makes the background
            // thread give up after about ten seconds per phase.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("User-Agent", "PrideLauncher/1.0");

            int responseCode = connection.getResponseCode();
            // Only 200 is accepted; any other code, such as 404, is logged and falls through to
            // the null return.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                Scanner scanner = new Scanner(inputStream, StandardCharsets.UTF_8.name());
                // Разделитель \A — читаем весь поток одним куском
                scanner.useDelimiter("\\A");
                // With no data at all, hasNext is false and the result is the empty string.
                String result = scanner.hasNext() ? scanner.next() : "";
                scanner.close();
                return result;
            } else {
                Log.e("ServersActivity", "HTTP error: " + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ServersActivity", "Error downloading servers data: " + e.getMessage());
        } finally {
            if (connection != null) {
                // Also runs on success, after the body has already been copied into result.
                connection.disconnect();
            }
        }
        return null;
    }

    private void parseServersData(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray serversArray = jsonObject.getJSONArray("servers");

            // Reached only once "servers" exists as an array; a JSON error before this leaves the
            // old entries until loadDefaultServers replaces them.
            serverList.clear();

            for (int i = 0; i < serversArray.length(); i++) {
                JSONObject serverObj = serversArray.getJSONObject(i);
                Server server = new Server();
                // getString throws when a key is missing, so one incomplete entry sends the whole
                // list to the catch and the single default server. The optional fields below fall
                // back to defaults instead.
                server.setName(serverObj.getString("name"));
                server.setDisplayName(serverObj.getString("display_name"));
                server.setIp(serverObj.getString("ip"));
                server.setPort(serverObj.getString("port"));
                server.setRecommended(serverObj.optBoolean("recommended", false));

                // Получаем данные о состоянии сервера
                boolean isOnline = serverObj.optBoolean("online", true);
                int onlinePlayers = serverObj.optInt("online_players", 0);
                int maxPlayers = serverObj.optInt("max_players", 1000);

                // Если сервер оффлайн, устанавливаем 0 игроков
                if (isOnline) {
                    server.setOnline(onlinePlayers);
                } else {
                    server.setOnline(0);
                }
                server.setMaxPlayers(maxPlayers);

                serverList.add(server);
                Log.d("ServersActivity", "Server loaded: " + server.getDisplayName() +
                        ", Online: " + server.getOnline() + "/" + server.getMaxPlayers() +
                        ", Status: " + (isOnline ? "Online" : "Offline"));
            }

            updateRecommendedText();
            // This runs on the main thread; the adapter hears of the change in the same step.
            serverAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ServersActivity", "Error parsing servers data: " + e.getMessage());
            // Already on the main thread here, so the fallback runs directly rather than being
            // posted.
            loadDefaultServers();
        }
    }

    private void loadDefaultServers() {
        serverList.clear();

        // Сервер по умолчанию, если список не удалось получить
        Server defaultServer = new Server();
        defaultServer.setName("PRIDE");
        defaultServer.setDisplayName("PRIDE RUSSIA");
        defaultServer.setIp("203.0.113.10");
        defaultServer.setPort("3193");
        defaultServer.setRecommended(true);
        defaultServer.setOnline(156);
        defaultServer.setMaxPlayers(1000);

        serverList.add(defaultServer);

        updateRecommendedText();
        serverAdapter.notifyDataSetChanged();
    }

    private void updateRecommendedText() {
        // When several entries are flagged, the first in list order wins.
        Server recommendedServer = findRecommendedServer();
        if (recommendedServer != null) {
            // Posted rather than set directly, so the label changes after the current main-thread
            // message finishes, just after notifyDataSetChanged.
            mainHandler.post(() -> {
                recommendedServerText.setText("Рекомендованный сервер: " + recommendedServer.getDisplayName());
            });
        } else {
            mainHandler.post(() -> {
                recommendedServerText.setText("Рекомендованный сервер: Не выбран");
            });
        }
    }

    /**
     * Returns null on an empty list or when no entry is flagged recommended.
     */
    private Server findRecommendedServer() {
        for (Server server : serverList) {
            if (server.isRecommended()) {
                return server;
            }
        }
        return null;
    }

    /**
     * Called by the adapter. The choice is saved before finish, so any result set in
     * saveSelectedServer is already in place when the screen closes.
     */
    @Override
    public void onServerSelected(Server server) {
        // Сохраняем выбранный сервер
        saveSelectedServer(server);

        // Показываем уведомление
        showSelectionToast(server.getDisplayName());

        // Возвращаемся на главную
        finish();
    }

    private void saveSelectedServer(Server server) {
        try {
            // Получаем ссылку на главную активити и вызываем метод
            MainActivity mainActivity = (MainActivity) getParent();
            if (mainActivity != null) {
                mainActivity.setSelectedServer(server.getName(), server.getPort());
            } else {
                // Если не удалось получить ссылку, возвращаем выбор через результат
                Intent resultIntent = new Intent();
                resultIntent.putExtra("serverName", server.getName());
                resultIntent.putExtra("serverPort", server.getPort());
                // The extras reach the starting activity only if it launched this screen for a
                // result.
                setResult(RESULT_OK, resultIntent);

                // Также пытаемся сохранить в файлы напрямую
                saveServerToFiles(server.getName(), server.getPort());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Пытаемся сохранить хотя бы в файлы
            saveServerToFiles(server.getName(), server.getPort());
        }
    }

    private void saveServerToFiles(String serverName, String port) {
        try {
            // getExternalFilesDir returns null when external storage is unavailable, and internal
            // storage is used instead.
            File baseDir = getExternalFilesDir(null);
            if (baseDir == null) {
                baseDir = getFilesDir();
            }

            // Сохраняем в serv.ini
            File serverIniFile = new File(baseDir, "SAMP/serv.ini");
            // Both files sit in a SAMP folder under that directory. serv.ini gets the name and
            // port in [server], while settings.ini gets only the name in [client].
            Wini serverWini = new Wini(serverIniFile);
            serverWini.put("server", "name", serverName);
            serverWini.put("server", "port", port);
            // store writes the values back to the file this Wini was built from.
            serverWini.store();

            // Сохраняем в settings.ini
            File settingsFile = new File(baseDir, "SAMP/settings.ini");
            Wini settingsWini = new Wini(settingsFile);
            settingsWini.put("client", "server", serverName);
            settingsWini.store();

        } catch (Exception e) {
            // Failures are only printed, so the toast still shows and the screen still closes.
            e.printStackTrace();
        }
    }

    private void showSelectionToast(String serverName) {
        mainHandler.post(() -> {
            try {
                Toast.makeText(this,
                        "Выбран сервер: " + serverName,
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onResume() {
        // This runs on every return to the screen, so each resume starts another download and
        // rebuilds the list from scratch.
        super.onResume();
        // Обновляем данные при возвращении на экран
        loadServers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (executorService != null) {
            executorService.shutdownNow();
        }
        if (mainHandler != null) {
            // A null token removes every pending runnable and message on this handler, so queued
            // label updates and toasts are dropped once the activity is gone.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
