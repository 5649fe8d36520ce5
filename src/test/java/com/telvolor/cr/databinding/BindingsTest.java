/*
 * Inflates each generated view binding once and asserts that one of its view fields is non-null. A
 * layout that loses or renames a view its binding requires fails here. The generated inflate
 * throws when a required id is missing, and the assertions cover the rest.
 */
package com.telvolor.cr.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import com.telvolor.cr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13: every layout holds the views its binding looks up, with their classes. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflates() {
        // Inflating through a themed context gives the layouts the theme attributes they receive
        // in the app. Without it, theme-dependent attributes would not resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar_FullScreen));
        assertNotNull(MainActivityBinding.inflate(inflater).editTextName);
        assertNotNull(ActivityClientBinding.inflate(inflater).lockMessage);
        assertNotNull(ActivityServersBinding.inflate(inflater).serversRecyclerView);
        assertNotNull(ItemServerBinding.inflate(inflater).recommendedBadge);
        assertNotNull(InstallActivityBinding.inflate(inflater).progressBar);
        assertNotNull(UpdateActivityBinding.inflate(inflater).progressBar);
        assertNotNull(HudBinding.inflate(inflater).radarWeapon);
        assertNotNull(LoadingBinding.inflate(inflater).loadingInfo);
        assertNotNull(SpeedometerBinding.inflate(inflater).speedLines);
        assertNotNull(MainRenderScreenBinding.inflate(inflater).uiLayout);
    }
}
