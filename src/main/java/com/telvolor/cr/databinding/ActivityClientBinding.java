/*
 * Wraps the activity_client layout so callers get typed references to its root ConstraintLayout
 * and two TextViews instead of repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind, which finds each child by ID and builds the binding. bind can also be called
 * directly on a view that is already inflated.
 */
package com.telvolor.cr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvolor.cr.R;

public final class ActivityClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buildVersion;

  @NonNull
  public final TextView lockMessage;

  @NonNull
  public final ConstraintLayout mainActivityRoot;

  private ActivityClientBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buildVersion,
      @NonNull TextView lockMessage, @NonNull ConstraintLayout mainActivityRoot) {
    this.rootView = rootView;
    this.buildVersion = buildVersion;
    this.lockMessage = lockMessage;
    this.mainActivityRoot = mainActivityRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and inflate then returns the layout's
    // own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_client, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.buildVersion;
      TextView buildVersion = ViewBindings.findChildViewById(rootView, id);
      if (buildVersion == null) {
        break missingId;
      }

      id = R.id.lock_message;
      TextView lockMessage = ViewBindings.findChildViewById(rootView, id);
      if (lockMessage == null) {
        break missingId;
      }

      // The root itself is exposed as mainActivityRoot, and the cast requires the layout's root to
      // be a ConstraintLayout.
      ConstraintLayout mainActivityRoot = (ConstraintLayout) rootView;

      return new ActivityClientBinding((ConstraintLayout) rootView, buildVersion, lockMessage,
          mainActivityRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
