package com.telvolor.launcher;

import android.widget.Button;
import android.widget.EditText;

import com.telvolor.cr.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start (README): the web host stand-in on the sample answers in stubs/webhost/sample, and the
 * launcher's main screen as Android shows it, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Rule
    public final Host host = new Host(new File("stubs/webhost/sample"));

    @Test
    public void start() throws Exception {
        MainActivity main = MainActivityTest.launch();
        EditText nick = main.findViewById(R.id.edit_text_name);
        Button server = main.findViewById(R.id.button_select_server);
        Host.waitUntil(() -> nick.getText().length() > 0 && server.getText().toString().startsWith("Сервер:"));
        System.out.println("Никнейм: " + nick.getText());
        System.out.println(server.getText());
        System.out.println(((Button) main.findViewById(R.id.button_play)).getText());
    }
}
