package com.telvolor.cr.gui.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolor.Preferences;
import com.telvolor.cr.R;
import com.telvolor.cr.gui.HudManager;
import com.telvolor.cr.gui.Speedometr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The game screen, driven as the engine would drive its managers. */
@RunWith(RobolectricTestRunner.class)
public class GTASATest {

    private GTASA game;

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so onCreate has built the loading screen, HUD and
        // speedometer before every test.
        game = Robolectric.buildActivity(GTASA.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private int drawable(int id) {
        // Compares the resource id a drawable was created from, not its pixels. This checks which
        // icon was chosen.
        return shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** J10: the loading texts follow the engine's steps; the back button returns to the launcher. */
    @Test
    public void loadingScreen() {
        assertEquals("Загрузка компонентов...", text(R.id.loading_info));
        Button back = game.findViewById(R.id.loading_back_in_launcher);
        // The back button stays hidden until a step reports that the server is not answering.
        assertEquals(View.GONE, back.getVisibility());

        game.mLoading.setText(3);
        assertEquals("Подключение к серверу...", text(R.id.loading_info));
        game.mLoading.setText(4);
        assertEquals("Сервер не отвечает.. Переподключение...", text(R.id.loading_info));
        // Step 4 both changes the text and shows the back button.
        assertTrue(back.isShown());
        game.mLoading.setText(7);
        // Step 7 leaves the same reconnect text that step 4 showed.
        assertEquals("Сервер не отвечает.. Переподключение...", text(R.id.loading_info));

        back.performClick();
        // Tapping back finishes the game activity; isFinishing confirms it.
        assertTrue(game.isFinishing());
    }

    /** J11: the HUD shows the player's state and forwards the weapon tap to the engine. */
    @Test
    public void hud() throws Exception {
        HudManager hud = game.mHudManager;
        View layout = game.findViewById(R.id.hud);
        assertEquals(View.GONE, layout.getVisibility());
        hud.ShowHud();
        assertTrue(layout.isShown());

        // Traced through the assertions below: 75 and 42 become progress values 0.75 and 0.42.
        // 1234567 shows with spaces between thousands. Weapon 24 picks weapon_24, 3 lights the
        // first three stars, and 12 appears as the id after the nick.
        hud.UpdateHudInfo(75, 42, 0, 24, 30, 7, 12, 1234567, 3, "Ivan_Petrov");
        long end = System.currentTimeMillis() + 10000;
        // The health animation loads its composition asynchronously. The loop runs the main looper
        // for up to 10 s until it exists, because progress is read only after that.
        while (hud.hud_health.getComposition() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0.75f, hud.hud_health.getProgress(), 0.001f);
        assertEquals(0.42f, hud.hud_armour.getProgress(), 0.001f);
        assertEquals("1 234 567", text(R.id.money_count));
        assertEquals("7 / 30", text(R.id.radarCartridgesCount));
        assertEquals(R.drawable.weapon_24, drawable(R.id.radarWeapon));
        assertEquals("Ivan_Petrov (ID: 12)", text(R.id.id_and_nick));
        int[] stars = {R.id.wanted_star_1, R.id.wanted_star_2, R.id.wanted_star_3,
                R.id.wanted_star_4, R.id.wanted_star_5, R.id.wanted_star_6};
        for (int i = 0; i < stars.length; i++) {
            assertEquals(i < 3 ? R.drawable.ic_y_star : R.drawable.ic_g_star, drawable(stars[i]));
        }
        // parse throws when the text does not match the pattern, but it ignores trailing text. The
        // length check of 14 rules that out.
        new SimpleDateFormat("HH:mm dd.MM.yy", Locale.getDefault()).parse(text(R.id.date_time));
        assertEquals(14, text(R.id.date_time).length());

        Preferences.setNick("Petr_Ivanov");
        // The eight-argument overload takes no nick and shows the one stored in Preferences, with
        // 5 as the id.
        hud.UpdateHudInfo(100, 0, 0, 0, 12, 5, 500, 0);
        assertEquals("Petr_Ivanov (ID: 5)", text(R.id.id_and_nick));

        // Clearing the log first means only the tap's own entry can satisfy the check.
        ShadowLog.clear();
        game.findViewById(R.id.radarWeapon).performClick();
        // The tap reaches the engine activity, seen here as its "onWeaponChanged" log message.
        assertTrue(ShadowLog.getLogsForTag("NvEventQueueActivity").stream()
                .anyMatch(log -> log.msg.equals("onWeaponChanged")));

        hud.HideHud();
        assertEquals(View.GONE, layout.getVisibility());
    }

    /** J12: the speedometer shows the vehicle's state and its name. */
    @Test
    public void speedometer() {
        Speedometr speed = game.mSpeedometr;
        View layout = game.findViewById(R.id.speed);
        assertEquals(View.GONE, layout.getVisibility());
        speed.ShowSpeed();
        assertTrue(layout.isShown());

        // Traced: 87 drives both the arc and the speed text. Fuel 45 is padded to three digits and
        // mileage 1234 to six. Health 995 shows as 99%, so the tenths are dropped. The fifth
        // argument 1 shows the engine-on icon, and the last 0 the lock icon.
        speed.UpdateSpeedInfo(87, 45, 995, 1234, 1, 0, 0, 0);
        assertEquals("045 литр.", text(R.id.fuel));
        assertEquals("001234 км", text(R.id.milleage));
        assertEquals("99%", text(R.id.hp));
        assertEquals(87, speed.mSpeedLine.getProgress());
        assertEquals("87", text(R.id.speed_texti));
        assertEquals(R.drawable.engineon, drawable(R.id.engine));
        assertEquals(R.drawable.lock, drawable(R.id.unlock));

        speed.setVehicleId(411);
        assertEquals("Aston Martin DB11", text(R.id.vehicle_name));
        speed.setVehicleId(399);
        // An id with no known name leaves the name field empty.
        assertEquals("", text(R.id.vehicle_name));

        speed.HideSpeed();
        assertEquals(View.GONE, layout.getVisibility());
    }

    /** The HUD's limits: stars clamp to 0..6, bad ammo shows zeros, an unknown weapon keeps its icon. */
    @Test
    public void hudRules() {
        HudManager hud = game.mHudManager;
        // Nine stars clamp to six, so the first and the sixth are both lit.
        hud.UpdateHudInfo(100, 100, 0, 24, 30, 7, 1, 0, 9, "Ivan_Petrov");
        for (int star : new int[] {R.id.wanted_star_1, R.id.wanted_star_6}) {
            assertEquals(R.drawable.ic_y_star, drawable(star));
        }
        // Stars -2 clamp to zero, and ammo -1 shows as zeros on both sides. Weapon 19 has no icon,
        // so weapon_24 from the previous call stays.
        hud.UpdateHudInfo(100, 100, 0, 19, -1, 7, 1, 0, -2, "Ivan_Petrov");
        assertEquals(R.drawable.ic_g_star, drawable(R.id.wanted_star_1));
        assertEquals("0 / 0", text(R.id.radarCartridgesCount));
        assertEquals(R.drawable.weapon_24, drawable(R.id.radarWeapon));

        // With no stored nick the HUD falls back to a default name instead of showing null.
        Preferences.setNick(null);
        hud.UpdateHudInfo(100, 0, 0, 0, 12, 5, 500, 0);
        assertEquals("Player_One (ID: 5)", text(R.id.id_and_nick));
        // In the eight-argument call, the 12 fills both sides of the ammo text.
        assertEquals("12 / 12", text(R.id.radarCartridgesCount));
    }

    /** The speedometer's formats past their usual ranges, and the other icon of each pair. */
    @Test
    public void speedometerRules() {
        Speedometr speed = game.mSpeedometr;
        // The vehicle id is set before the update; the name shown does not depend on the order.
        speed.setVehicleId(603);
        // Values past the usual ranges are shown as given. Fuel 120 keeps three digits, an
        // eight-digit mileage overflows the six-digit padding, and health 1000 gives 100%. Engine
        // 0 and last argument 1 select the other icon of each pair.
        speed.UpdateSpeedInfo(0, 120, 1000, 12345678, 0, 0, 0, 1);
        assertEquals("120 литр.", text(R.id.fuel));
        assertEquals("12345678 км", text(R.id.milleage));
        assertEquals("100%", text(R.id.hp));
        assertEquals("0", text(R.id.speed_texti));
        assertEquals(R.drawable.engineoff, drawable(R.id.engine));
        assertEquals(R.drawable.unlock, drawable(R.id.unlock));
        assertEquals("Ford Mustang GT", text(R.id.vehicle_name));
    }
}
