/*
 * Stand-in for the game engine's activity, whose native engine can't be had here. It keeps the
 * running instance for getInstance() and, where the engine would switch the player's weapon,
 * logs the call.
 */
package com.nvidia.devtech;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class NvEventQueueActivity extends Activity {

    private static NvEventQueueActivity instance;

    public static NvEventQueueActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    public void onWeaponChanged() {
        Log.i("NvEventQueueActivity", "onWeaponChanged");
    }
}
