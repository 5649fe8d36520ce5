/*
 * Holds one server entry with no checks or derived values. Each field is written only through its
 * setter and read back unchanged. Fields never set keep Java defaults: null for the strings, false
 * for recommended and 0 for the counts.
 */
package com.telvolor.launcher.other;

/**
 * One entry of the server list: filled by ServersActivity from servers.json, shown by
 * ServerAdapter.
 */
public class Server {

    private String name;
    private String displayName;
    private String ip;
    /**
     * The port is kept as text, so it is stored exactly as given rather than parsed.
     */
    private String port;
    private boolean recommended;
    /**
     * online and maxPlayers are independent values; nothing here keeps online within maxPlayers.
     */
    private int online;
    private int maxPlayers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }
}
