/*
 * Shows a loading screen inflated from its own layout, with a status line picked by index and a
 * button that finishes the activity. Callers take the view from getInputLayout, step through the
 * messages with setText and call hide at the end.
 */
package com.telvolor.cr.gui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvolor.cr.R;
import com.telvolor.cr.gui.Util.Utils;

public class LoadingTest {

    private final ConstraintLayout mInputLayout;
    private final TextView mInfo;
    private final Button mBackInLauncherBtn;
    private View inflatedView;

    /**
     * Indexed by setText; index 4, the reconnect message, also reveals the back button.
     */
    private final String[] mInfoTexts = {
            "Загрузка компонентов...",
            "Загрузка моделей...",
            "Загрузка карты...",
            "Подключение к серверу...",
            "Сервер не отвечает.. Переподключение...",
    };

    public LoadingTest(Activity activity) {
        final Animation btnClickAnim = AnimationUtils.loadAnimation(activity, R.anim.btn_click);
        // Inflated with no parent, so nothing here adds the view to the screen.
        inflatedView = activity.getLayoutInflater().inflate(R.layout.loading, null, false);
        mInputLayout = inflatedView.findViewById(R.id.loading_main);
        mInfo = mInputLayout.findViewById(R.id.loading_info);
        mBackInLauncherBtn
                = mInputLayout.findViewById(R.id.loading_back_in_launcher);
        mBackInLauncherBtn.setOnClickListener(view -> {
            view.startAnimation(btnClickAnim);
            activity.finish();
        });

        setText(0);
    }

    public void setText(int id) {
        // Ids 4 and 5 show the back-to-launcher button, and nothing here hides it again; id 5 has
        // no text entry, so it keeps the current message.
        if (id == 4 || id == 5) {
            mBackInLauncherBtn.setVisibility(View.VISIBLE);
        }

        if (id >= 0 && id < mInfoTexts.length) {
            mInfo.setText(mInfoTexts[id]);
        }
    }

    public void hide() {
        Utils.HideLayout(getInputLayout(), true);
    }

    public ConstraintLayout getInputLayout() {
        return mInputLayout;
    }
}
