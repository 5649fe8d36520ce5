/*
 * Gives typed, non-null references to the views of the main_render_screen layout: its FrameLayout
 * root and, below it, a SurfaceView, a CustomEditText, three buttons, a LinearLayout, a plain View
 * and another FrameLayout. Both inflate methods create the layout and pass it to bind. bind
 * resolves each id in a fixed order and stops at the first one absent, so every public field is
 * set once an instance exists.
 */
package com.telvolor.cr.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nvidia.devtech.CustomEditText;
import com.telvolor.cr.R;

public final class MainRenderScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View darkScreen;

  @NonNull
  public final Button mainButInputNext;

  @NonNull
  public final Button mainButInputPrev;

  @NonNull
  public final Button mainButInputSlash;

  @NonNull
  public final CustomEditText mainEtInput;

  @NonNull
  public final FrameLayout mainFlRoot;

  @NonNull
  public final LinearLayout mainInput;

  @NonNull
  public final SurfaceView mainSv;

  @NonNull
  public final FrameLayout uiLayout;

  private MainRenderScreenBinding(@NonNull FrameLayout rootView, @NonNull View darkScreen,
      @NonNull Button mainButInputNext, @NonNull Button mainButInputPrev,
      @NonNull Button mainButInputSlash, @NonNull CustomEditText mainEtInput,
      @NonNull FrameLayout mainFlRoot, @NonNull LinearLayout mainInput, @NonNull SurfaceView mainSv,
      @NonNull FrameLayout uiLayout) {
    this.rootView = rootView;
    this.darkScreen = darkScreen;
    this.mainButInputNext = mainButInputNext;
    this.mainButInputPrev = mainButInputPrev;
    this.mainButInputSlash = mainButInputSlash;
    this.mainEtInput = mainEtInput;
    this.mainFlRoot = mainFlRoot;
    this.mainInput = mainInput;
    this.mainSv = mainSv;
    this.uiLayout = uiLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRenderScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRenderScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root for bind, while parent only supplies layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_render_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which missing id is reported, e.g. "Missing required view with ID:
   * com.telvolor.cr:id/main_sv". A view of the wrong class under a known id throws ClassCastException
   * instead.
   */
  @NonNull
  public static MainRenderScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.dark_screen;
      View darkScreen = ViewBindings.findChildViewById(rootView, id);
      if (darkScreen == null) {
        break missingId;
      }

      id = R.id.main_but_input_next;
      Button mainButInputNext = ViewBindings.findChildViewById(rootView, id);
      if (mainButInputNext == null) {
        break missingId;
      }

      id = R.id.main_but_input_prev;
      Button mainButInputPrev = ViewBindings.findChildViewById(rootView, id);
      if (mainButInputPrev == null) {
        break missingId;
      }

      id = R.id.main_but_input_slash;
      Button mainButInputSlash = ViewBindings.findChildViewById(rootView, id);
      if (mainButInputSlash == null) {
        break missingId;
      }

      id = R.id.main_et_input;
      CustomEditText mainEtInput = ViewBindings.findChildViewById(rootView, id);
      if (mainEtInput == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the first five ids
      // are found and before main_input is checked.
      FrameLayout mainFlRoot = (FrameLayout) rootView;

      id = R.id.main_input;
      LinearLayout mainInput = ViewBindings.findChildViewById(rootView, id);
      if (mainInput == null) {
        break missingId;
      }

      // If main_input and main_sv are both absent, main_input is the one reported, because it is
      // looked up first.
      id = R.id.main_sv;
      SurfaceView mainSv = ViewBindings.findChildViewById(rootView, id);
      if (mainSv == null) {
        break missingId;
      }

      id = R.id.ui_layout;
      FrameLayout uiLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiLayout == null) {
        break missingId;
      }

      // The second cast of rootView gives the private root field the same object as mainFlRoot.
      return new MainRenderScreenBinding((FrameLayout) rootView, darkScreen, mainButInputNext,
          mainButInputPrev, mainButInputSlash, mainEtInput, mainFlRoot, mainInput, mainSv,
          uiLayout);
    }
    // id is the last one assigned, which is the one whose lookup returned null. getResourceName
    // gives its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
