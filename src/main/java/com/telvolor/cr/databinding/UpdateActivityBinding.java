/*
 * Gives typed, non-null references to the update_activity layout's root and its five identified
 * children, among them a RoundCornerProgressBar. inflate creates the layout and hands it to bind.
 * bind casts the root first, then resolves each child id in order and throws on the first one
 * absent.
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

public final class UpdateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private UpdateActivityBinding(@NonNull ConstraintLayout rootView,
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
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind needs, while parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.update_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * NullPointerException names the first id missing in lookup order, e.g. "Missing required view
   * with ID: com.telvolor.cr:id/loading_percent".
   */
  @NonNull
  public static UpdateActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The root cast comes before any lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException at once, and no id is ever reported for it.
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
      // Must hold a RoundCornerProgressBar. A platform ProgressBar under progress_bar would throw
      // ClassCastException on assignment.
      RoundCornerProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_br;
      TextView tvBr = ViewBindings.findChildViewById(rootView, id);
      if (tvBr == null) {
        break missingId;
      }

      return new UpdateActivityBinding((ConstraintLayout) rootView, backgroundLoader, buildVersion,
          loadingPercent, loadingText, progressBar, tvBr);
    }
    // id is the last one assigned, the one whose lookup returned null. getResourceName turns it
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
