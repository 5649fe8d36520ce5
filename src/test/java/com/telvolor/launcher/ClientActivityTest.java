/*
 * Checks the text of the lock screen. ClientActivity fetches client.json from the test host and
 * fills lock_message with the served message, or with a built-in default when there is no file.
 * shownMessage starts a new activity for each case and waits until the text is non-empty, since
 * the answer arrives asynchronously.
 */
package com.telvolor.launcher;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.telvolor.cr.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientActivityTest {

    @Rule
    public final Host host = new Host();

    private static String shownMessage() throws Exception {
        ClientActivity activity = Robolectric.buildActivity(ClientActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.lock_message);
        Host.waitUntil(() -> message.getText().length() > 0);
        return message.getText().toString();
    }

    /** J2: the lock screen shows the served message, or the default one without it. */
    @Test
    public void lockMessage() throws Exception {
        host.serve("data/client.json", "{\"locked\": true, \"message\": \"Техработы до 18:00\"}");
        assertEquals("Техработы до 18:00", shownMessage());

        // Removing the file makes the next fetch fail, which must bring up the default message.
        new java.io.File(host.root, "data/client.json").delete();
        assertEquals("Клиент временно отключен. Пожалуйста, попробуйте позже.", shownMessage());
    }
}
