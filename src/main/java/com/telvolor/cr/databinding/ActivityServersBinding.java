/*
 * Gives typed access to the activity_servers layout: its root LinearLayout, a build-version label,
 * a recommended-server label and the RecyclerView listing servers. inflate builds the view tree
 * and passes it to bind. bind looks up the three children in a fixed order and throws on the first
 * one that is absent, so any binding it returns holds non-null views.
 */
package com.telvolor.cr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvolor.cr.R;

public final class ActivityServersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buildVersion;

  @NonNull
  public final TextView recommendedServerText;

  @NonNull
  public final RecyclerView serversRecyclerView;

  private ActivityServersBinding(@NonNull LinearLayout rootView, @NonNull TextView buildVersion,
      @NonNull TextView recommendedServerText, @NonNull RecyclerView serversRecyclerView) {
    this.rootView = rootView;
    this.buildVersion = buildVersion;
    this.recommendedServerText = recommendedServerText;
    this.serversRecyclerView = serversRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned view is the layout's root; parent, when given,
    // only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_servers, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServersBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the failed lookup. For example, if recommended_server_text is
    // missing, id is R.id.recommended_server_text and the RecyclerView is never searched.
    missingId: {
      id = R.id.buildVersion;
      TextView buildVersion = ViewBindings.findChildViewById(rootView, id);
      if (buildVersion == null) {
        break missingId;
      }

      id = R.id.recommended_server_text;
      TextView recommendedServerText = ViewBindings.findChildViewById(rootView, id);
      if (recommendedServerText == null) {
        break missingId;
      }

      id = R.id.servers_recycler_view;
      RecyclerView serversRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serversRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new ActivityServersBinding((LinearLayout) rootView, buildVersion,
          recommendedServerText, serversRecyclerView);
    }
    // Turns the numeric ID into its full resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
