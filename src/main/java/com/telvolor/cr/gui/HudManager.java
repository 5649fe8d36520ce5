/*
 * Drives an in-game HUD made of views already in the activity's layout. The constructor looks
 * these views up, keeps the HUD hidden and wires the click animations. Callers push game state
 * through UpdateHudInfo, which clamps and formats health, armour, money, ammo, the weapon icon,
 * the player label and the wanted stars. ShowHud and HideHud toggle the layout and start or stop a
 * background thread. That thread refreshes the clock once a minute on the UI thread while the
 * layout stays visible.
 */
package com.telvolor.cr.gui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.nvidia.devtech.NvEventQueueActivity;
import com.telvolor.Preferences;
import com.telvolor.cr.R;
import com.telvolor.cr.gui.Util.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HudManager {

    public Activity activity;
    public ConstraintLayout hud_layout;
    public LottieAnimationView hud_health, hud_armour;
    public TextView hud_money, radar_cartridges_count, id_and_nick, date_time;
    public ImageView hud_weapon;
    public ArrayList<ImageView> hud_wanted;
    public LinearLayout wanted_stars_container;
    public ConstraintLayout shop_btn, menu_btn;
    /**
     * Set by startTimeUpdates and interrupted by stopTimeUpdates; each start interrupts the
     * previous thread before replacing this reference.
     */
    private Thread timeUpdateThread;

    public HudManager(Activity _activity) {
        activity = _activity;
        // Инициализация всех виджетов
        hud_layout = activity.findViewById(R.id.hud);
        // The HUD starts hidden; ShowHud makes it appear and starts the clock thread.
        hud_layout.setVisibility(View.GONE);
        hud_health = activity.findViewById(R.id.radarHpProgress);
        hud_armour = activity.findViewById(R.id.radarArmorProgress);
        hud_money = activity.findViewById(R.id.money_count);
        hud_weapon = activity.findViewById(R.id.radarWeapon);
        radar_cartridges_count = activity.findViewById(R.id.radarCartridgesCount);
        id_and_nick = activity.findViewById(R.id.id_and_nick);
        date_time = activity.findViewById(R.id.date_time);
        shop_btn = activity.findViewById(R.id.shop_btn);
        menu_btn = activity.findViewById(R.id.menu_btn);

        // hud_wanted must be filled here, because updateWantedLevel iterates it on every
        // UpdateHudInfo call.
        initializeWantedStars(_activity);
        initClickListeners();
        // Fills the clock text at once, so it shows a time before the first HUD update or thread
        // tick.
        updateDateTime();
    }

    private void initializeWantedStars(Activity activity) {
        hud_wanted = new ArrayList<>();
        wanted_stars_container = activity.findViewById(R.id.wanted_stars_container);
        hud_wanted.add(activity.findViewById(R.id.wanted_star_1));
        hud_wanted.add(activity.findViewById(R.id.wanted_star_2));
        hud_wanted.add(activity.findViewById(R.id.wanted_star_3));
        hud_wanted.add(activity.findViewById(R.id.wanted_star_4));
        hud_wanted.add(activity.findViewById(R.id.wanted_star_5));
        hud_wanted.add(activity.findViewById(R.id.wanted_star_6));

        // All six stars start visible and grey, which is how a wanted level of zero is drawn.
        for (ImageView star : hud_wanted) {
            star.setVisibility(View.VISIBLE);
            star.setImageResource(R.drawable.ic_g_star);
        }
    }

    /**
     * Each button plays the same click animation; only the weapon icon also notifies the native
     * event queue.
     */
    private void initClickListeners() {
        shop_btn.setOnClickListener(view -> {
            Animation _anim = AnimationUtils.loadAnimation(activity, R.anim.button_click);
            view.startAnimation(_anim);
        });

        menu_btn.setOnClickListener(view -> {
            Animation _anim = AnimationUtils.loadAnimation(activity, R.anim.button_click);
            view.startAnimation(_anim);
        });

        hud_weapon.setOnClickListener(view -> {
            Animation _anim = AnimationUtils.loadAnimation(activity, R.anim.button_click);
            view.startAnimation(_anim);
            NvEventQueueActivity.getInstance().onWeaponChanged();
        });
    }

    public void UpdateHudInfo(int health, int armour, int hunger, int weaponid, int ammo, int ammoInClip, 
                           int playerid, int money, int wanted, String playerName) {
        // Убеждаемся, что значения в пределах 0-1
        float healthProgress = Math.max(0, Math.min(1, health / 100f));
        // Example: armour 150 gives 1.5, clamped to 1; health -20 gives -0.2, clamped to 0.
        float armourProgress = Math.max(0, Math.min(1, armour / 100f));
        
        // Обновляем прогресс-бары
        hud_health.setProgress(healthProgress);
        hud_armour.setProgress(armourProgress);

        // A fresh DecimalFormat uses the default locale's pattern with only the grouping separator
        // swapped for a space, so 1234567 prints as "1 234 567" where that pattern groups by
        // thousands.
        DecimalFormat formatter = new DecimalFormat();
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setGroupingSeparator(' ');
        formatter.setDecimalFormatSymbols(symbols);

        String formattedNumber = formatter.format(money);
        hud_money.setText(formattedNumber);

        // A negative value in either count shows "0 / 0"; otherwise the clip count comes first, so
        // 7 in the clip and 50 ammo gives "7 / 50".
        if (ammo >= 0 && ammoInClip >= 0) {
            radar_cartridges_count.setText(ammoInClip + " / " + ammo);
        } else {
            radar_cartridges_count.setText("0 / 0");
        }

        // Обновляем изображение оружия
        int weaponDrawableId = activity.getResources().getIdentifier(
                String.format(Locale.getDefault(), "weapon_%d", weaponid), "drawable", activity.getPackageName());
        // getIdentifier returns 0 when no drawable with a name such as "weapon_24" exists, so an
        // unknown weapon id leaves the previous icon in place.
        if (weaponDrawableId != 0) {
            hud_weapon.setImageResource(weaponDrawableId);
        }

        updatePlayerInfo(playerName, playerid);
        updateWantedLevel(wanted);
        updateDateTime();
    }

    // Uses the saved nickname and the total ammo as the clip ammo
    public void UpdateHudInfo(int health, int armour, int hunger, int weaponid, int ammo, int playerid, int money,
                              int wanted) {
        // A null or empty saved nickname falls back to the fixed placeholder below.
        String realNickname = Preferences.getNick();
        if (realNickname == null || realNickname.isEmpty()) {
            realNickname = "Player_One";
        }
        // With ammo 30, the counter reads "30 / 30".
        UpdateHudInfo(health, armour, hunger, weaponid, ammo, ammo, playerid, money, wanted, realNickname);
    }

    /**
     * Clamps to 0–6 to match the six stars: wanted 3 colours stars 0–2 yellow and 3–5 grey, and
     * wanted 9 lights all six.
     */
    private void updateWantedLevel(int wanted) {
        // Ограничиваем значение от 0 до 6
        if (wanted > 6) wanted = 6;
        if (wanted < 0) wanted = 0;

        for (int i = 0; i < hud_wanted.size(); i++) {
            ImageView star = hud_wanted.get(i);
            if (i < wanted) {
                star.setImageResource(R.drawable.ic_y_star);
            } else {
                star.setImageResource(R.drawable.ic_g_star);
            }
            // Visibility is reset on each pass, so every star stays shown and only the image tells
            // the level.
            star.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the current time as hours:minutes day.month.two-digit year; the null check skips the
     * update if the layout has no date_time view.
     */
    private void updateDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd.MM.yy", Locale.getDefault());
        String currentDateTime = sdf.format(new Date());
        if (date_time != null) {
            date_time.setText(currentDateTime);
        }
    }

    public void ShowHud() {
        Utils.ShowLayout(hud_layout, false);
        // Each show restarts the clock thread.
        startTimeUpdates();
    }

    public void HideHud() {
        Utils.HideLayout(hud_layout, false);
        // The interrupt stops the clock thread's sleep, so it exits at once instead of waiting out
        // the rest of its minute.
        stopTimeUpdates();
    }

    /**
     * Stops the previous clock thread and starts a new one, which runs while the HUD is visible.
     */
    private void startTimeUpdates() {
        stopTimeUpdates();
        timeUpdateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The condition is checked again after each sleep, so the thread also ends by
                // itself once the layout is no longer visible. If the layout is not VISIBLE when
                // the thread starts, the thread exits without updating.
                while (hud_layout.getVisibility() == View.VISIBLE) {
                    // Views may only be changed on the UI thread, so the text update is posted
                    // there and this thread only sleeps.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateDateTime();
                        }
                    });
                    try {
                        Thread.sleep(60000); // Update every minute
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        });
        timeUpdateThread.start();
    }

    private void stopTimeUpdates() {
        // Прерывание будит поток часов из сна, и он завершается
        if (timeUpdateThread != null) {
            timeUpdateThread.interrupt();
        }
    }

    /**
     * Обновление отображения боеприпасов
     * @param ammo Общее количество боеприпасов
     * @param ammoInClip Количество патронов в обойме
     */
    public void updateAmmo(int ammo, int ammoInClip) {
        // Uses the same "clip / total" order as UpdateHudInfo but has no negative-value check, so
        // -1 is shown as it is.
        if (radar_cartridges_count != null) {
            radar_cartridges_count.setText(ammoInClip + " / " + ammo);
        }
    }

    /**
     * Обновление информации об игроке
     * @param playerName Имя игрока
     * @param playerId ID игрока
     */
    public void updatePlayerInfo(String playerName, int playerId) {
        // Produces text such as "Player_One (ID: 12)"; the null check skips the update when the
        // layout lacks the view.
        if (id_and_nick != null) {
            id_and_nick.setText(playerName + " (ID: " + playerId + ")");
        }
    }
}
