package com.telvolor;

/**
 * Holds the player's nickname for the running app: the launcher sets it when the nick is loaded or
 * saved, and the HUD reads it.
 */
public class Preferences {

    private static String nick;

    public static void setNick(String value) {
        nick = value;
    }

    public static String getNick() {
        return nick;
    }
}
