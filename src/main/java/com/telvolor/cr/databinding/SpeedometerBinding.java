/*
 * Gives typed, non-null references to the views of the speedometer layout. The two inflate methods
 * create the layout and pass it to bind, and bind also accepts a root inflated elsewhere. bind
 * checks ten child ids in a fixed order and takes the root itself by cast for the speed field. It
 * constructs the binding only when all ten are present and otherwise throws.
 */
package com.telvolor.cr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvolor.cr.R;
import com.telvolor.cr.gui.Util.SeekArc;

/**
 * Typed handles to the views of R.layout.speedometer; speedLines is a SeekArc from
 * com.telvolor.cr.gui.Util. All fields are non-null after construction, because bind throws on any
 * missing view.
 */
public final class SpeedometerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView engine;

  @NonNull
  public final TextView fuel;

  @NonNull
  public final TextView hp;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView milleage;

  @NonNull
  public final ConstraintLayout speed;

  @NonNull
  public final SeekArc speedLines;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView speedTexti;

  @NonNull
  public final ImageView unlock;

  @NonNull
  public final TextView vehicleName;

  private SpeedometerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView engine,
      @NonNull TextView fuel, @NonNull TextView hp, @NonNull ImageView imageView5,
      @NonNull TextView milleage, @NonNull ConstraintLayout speed, @NonNull SeekArc speedLines,
      @NonNull TextView speedText, @NonNull TextView speedTexti, @NonNull ImageView unlock,
      @NonNull TextView vehicleName) {
    this.rootView = rootView;
    this.engine = engine;
    this.fuel = fuel;
    this.hp = hp;
    this.imageView5 = imageView5;
    this.milleage = milleage;
    this.speed = speed;
    this.speedLines = speedLines;
    this.speedText = speedText;
    this.speedTexti = speedTexti;
    this.unlock = unlock;
    this.vehicleName = vehicleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so adding getRoot() to a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind needs, while parent only
    // supplies layout params. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.speedometer, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports the first id missing in this order, e.g. "Missing required view with ID:
   * com.telvolor.cr:id/speed_lines". If the view under an id has another class, a ClassCastException
   * is thrown instead.
   */
  @NonNull
  public static SpeedometerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // If engine and vehicle_name are both missing, only engine is reported, because the first
      // failed lookup leaves the block.
      id = R.id.engine;
      ImageView engine = ViewBindings.findChildViewById(rootView, id);
      if (engine == null) {
        break missingId;
      }

      id = R.id.fuel;
      TextView fuel = ViewBindings.findChildViewById(rootView, id);
      if (fuel == null) {
        break missingId;
      }

      id = R.id.hp;
      TextView hp = ViewBindings.findChildViewById(rootView, id);
      if (hp == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.milleage;
      TextView milleage = ViewBindings.findChildViewById(rootView, id);
      if (milleage == null) {
        break missingId;
      }

      // This cast runs after the first five ids are found. A root that is not a ConstraintLayout
      // throws ClassCastException here, even when later ids are also absent, and so never reaches
      // the missing-id report.
      ConstraintLayout speed = (ConstraintLayout) rootView;

      id = R.id.speed_lines;
      // speed_lines must hold a SeekArc or a subclass of it, because the generic lookup casts on
      // assignment.
      SeekArc speedLines = ViewBindings.findChildViewById(rootView, id);
      if (speedLines == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.speed_texti;
      TextView speedTexti = ViewBindings.findChildViewById(rootView, id);
      if (speedTexti == null) {
        break missingId;
      }

      id = R.id.unlock;
      ImageView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, which therefore equals speed.
      return new SpeedometerBinding((ConstraintLayout) rootView, engine, fuel, hp, imageView5,
          milleage, speed, speedLines, speedText, speedTexti, unlock, vehicleName);
    }
    // getResourceName maps the id left by the failed lookup to its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
