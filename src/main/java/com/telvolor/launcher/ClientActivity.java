/*
 * Shows a lock message fetched from a remote JSON document and keeps the user on this screen.
 * onCreate binds the text view and a main-thread handler, then loadLockData downloads and parses
 * on a worker thread through downloadLockData. It posts either updateLockUI or
 * showDefaultLockMessage back to the UI thread. A network error, an empty body or a missing JSON
 * key all end in the fixed default text.
 */
package com.telvolor.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvolor.cr.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;

public class ClientActivity extends AppCompatActivity {

    private TextView lockMessageText;
    private Handler handler;

    private static final String LOCK_URL = "https://game-host.example/data/client.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client);

        lockMessageText = findViewById(R.id.lock_message);
        // Created in onCreate on the UI thread, so runnables posted from the worker thread run
        // where the TextView may be touched.
        handler = new Handler();

        // Загружаем данные о блокировке
        loadLockData();
    }

    private void loadLockData() {
        // Network I/O may not run on the main thread, so download and parsing happen here and only
        // the view update is posted back.
        new Thread(() -> {
            try {
                String jsonString = downloadLockData();
                if (jsonString != null) {
                    JSONObject lockData = new JSONObject(jsonString);
                    // getBoolean and getString throw JSONException when the key is absent or of
                    // the wrong type, which lands in the catch and shows the default message.
                    boolean locked = lockData.getBoolean("locked");
                    String message = lockData.getString("message");

                    handler.post(() -> updateLockUI(message));
                } else {
                    handler.post(() -> showDefaultLockMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(() -> showDefaultLockMessage());
            }
        }).start();
    }

    /**
     * Returns the whole response body as one string, "" for an empty body, or null on any
     * exception; the caller treats null as the default case.
     */
    private String downloadLockData() {
        try {
            URL url = new URL(LOCK_URL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);

            InputStream inputStream = connection.getInputStream();
            Scanner scanner = new Scanner(inputStream, StandardCharsets.UTF_8.name());
            // With \A as delimiter the entire stream is a single token, so next() returns the full
            // body in one call.
            scanner.useDelimiter("\\A");

            // An empty body yields "", which the JSONObject constructor rejects, so the caller
            // still falls back to the default text.
            String result = scanner.hasNext() ? scanner.next() : "";
            scanner.close();

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void updateLockUI(String message) {
        try {
            lockMessageText.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
            showDefaultLockMessage();
        }
    }

    private void showDefaultLockMessage() {
        lockMessageText.setText("Клиент временно отключен. Пожалуйста, попробуйте позже.");
    }

    @Override
    public void onBackPressed() {
        // Блокируем возврат
        moveTaskToBack(true);
    }
}
