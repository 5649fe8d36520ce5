package com.telvolor.cr.gui.core;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nvidia.devtech.NvEventQueueActivity;
import com.telvolor.cr.R;
import com.telvolor.cr.gui.HudManager;
import com.telvolor.cr.gui.LoadingTest;
import com.telvolor.cr.gui.Speedometr;

/**
 * The game screen: the engine's activity showing main_render_screen, with the loading screen over
 * the HUD and the speedometer, each kept where the engine reaches it.
 */
public class GTASA extends NvEventQueueActivity {

    public LoadingTest mLoading;
    public HudManager mHudManager;
    public Speedometr mSpeedometr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_render_screen);

        mLoading = new LoadingTest(this);
        FrameLayout uiLayout = findViewById(R.id.ui_layout);
        uiLayout.addView(mLoading.getInputLayout(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mHudManager = new HudManager(this);
        mSpeedometr = new Speedometr(this);
    }
}
