package com.telvolor.cr.gui.Util;

import android.view.View;

import java.util.Locale;

/**
 * Shared helpers of the in-game screens and the download pages.
 */
public class Utils {

    private static final long FADE_MS = 300;

    /**
     * Makes the view visible; when animated it fades in.
     */
    public static void ShowLayout(View view, boolean animated) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        if (animated) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(FADE_MS);
        } else {
            view.setAlpha(1f);
        }
    }

    /**
     * Hides the view (GONE); when animated it fades out first.
     */
    public static void HideLayout(View view, boolean animated) {
        view.animate().cancel();
        if (animated) {
            view.animate().alpha(0f).setDuration(FADE_MS).withEndAction(() -> view.setVisibility(View.GONE));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a byte count for the progress texts: 512 gives "512 Б", 1536 gives "1.5 КБ" and
     * 5 242 880 gives "5.0 МБ".
     */
    public static String bytesIntoHumanReadable(long bytes) {
        String[] units = {"КБ", "МБ", "ГБ"};
        if (bytes < 1024) {
            return bytes + " Б";
        }
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
