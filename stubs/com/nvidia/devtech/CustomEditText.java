/*
 * Stand-in for the game engine's text field of main_render_screen: a plain EditText, since the
 * engine that reads it can't be had here.
 */
package com.nvidia.devtech;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
