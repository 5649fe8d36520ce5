/*
 * Binds the loading layout: bind looks up three children by id, MKLoader, loading_back_in_launcher
 * and loading_info, and then takes the root ConstraintLayout itself as loadingMain. inflate feeds
 * a freshly built R.layout.loading tree into bind. Any absent id ends in a NullPointerException
 * naming it.
 */
package com.telvolor.cr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvolor.cr.R;
import com.tuyenmonkey.mkloader.MKLoader;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field and type share the name MKLoader; inside this class a bare MKLoader in an expression
   * means the field, while in a declaration it is read as the type.
   */
  @NonNull
  public final MKLoader MKLoader;

  @NonNull
  public final Button loadingBackInLauncher;

  @NonNull
  public final TextView loadingInfo;

  @NonNull
  public final ConstraintLayout loadingMain;

  private LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull MKLoader MKLoader,
      @NonNull Button loadingBackInLauncher, @NonNull TextView loadingInfo,
      @NonNull ConstraintLayout loadingMain) {
    this.rootView = rootView;
    this.MKLoader = MKLoader;
    this.loadingBackInLauncher = loadingBackInLauncher;
    this.loadingInfo = loadingInfo;
    this.loadingMain = loadingMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.MKLoader;
      MKLoader MKLoader = ViewBindings.findChildViewById(rootView, id);
      if (MKLoader == null) {
        break missingId;
      }

      id = R.id.loading_back_in_launcher;
      Button loadingBackInLauncher = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackInLauncher == null) {
        break missingId;
      }

      id = R.id.loading_info;
      TextView loadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (loadingInfo == null) {
        break missingId;
      }

      // The cast comes after all three lookups succeed, so a missing child is reported before a
      // wrong root type would be; a root that is not a ConstraintLayout then fails with
      // ClassCastException.
      ConstraintLayout loadingMain = (ConstraintLayout) rootView;

      return new LoadingBinding((ConstraintLayout) rootView, MKLoader, loadingBackInLauncher,
          loadingInfo, loadingMain);
    }
    // id holds whichever of the three lookups failed; with loading_info missing, the message names
    // id/loading_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
