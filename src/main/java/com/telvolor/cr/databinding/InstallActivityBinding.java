/*
 * Binds the install_activity layout: inflate builds the tree, and bind looks up its five child
 * views by id and takes the root ConstraintLayout itself as backgroundLoader. Lookups run in field
 * order, and the first absent one stops the search and raises a NullPointerException naming that
 * id, so a returned binding has every field non-null.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.telvolor.cr.R;

public final class InstallActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout backgroundLoader;

  @NonNull
  public final TextView buildVersion;

  @NonNull
  public final TextView loadingPercent;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final TextView tvBr;

  private InstallActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLoader, @NonNull TextView buildVersion,
      @NonNull TextView loadingPercent, @NonNull TextView loadingText,
      @NonNull RoundCornerProgressBar progressBar, @NonNull TextView tvBr) {
    this.rootView = rootView;
    this.backgroundLoader = backgroundLoader;
    this.buildVersion = buildVersion;
    this.loadingPercent = loadingPercent;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
    this.tvBr = tvBr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a non-null parent still
    // provides its layout params, and attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.install_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any lookup runs.
      ConstraintLayout backgroundLoader = (ConstraintLayout) rootView;

      id = R.id.buildVersion;
      TextView buildVersion = ViewBindings.findChildViewById(rootView, id);
      if (buildVersion == null) {
        break missingId;
      }

      id = R.id.loading_percent;
      TextView loadingPercent = ViewBindings.findChildViewById(rootView, id);
      if (loadingPercent == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Found like any other child; its type comes from the declared local, so a different view
      // class under progress_bar would fail the cast rather than report a missing view.
      RoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_br;
      TextView tvBr = ViewBindings.findChildViewById(rootView, id);
      if (tvBr == null) {
        break missingId;
      }

      return new InstallActivityBinding((ConstraintLayout) rootView, backgroundLoader, buildVersion,
          loadingPercent, loadingText, progressBar, tvBr);
    }
    // Here id still holds the lookup that failed, for example R.id.loading_text when only that
    // view is absent, and tv_br is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
