/*
 * Binds the item_server layout, whose root is a LinearLayout, exposing four TextView children
 * through final fields. inflate creates the tree from R.layout.item_server and bind fills the
 * fields. bind checks ids in the order recommended_badge, server_name, server_players,
 * server_status and throws on the first one that is absent.
 */
package com.telvolor.cr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvolor.cr.R;

public final class ItemServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like the other fields: bind fails if no view carries this id, so the badge has to
   * stay in the layout even when it is not meant to be shown.
   */
  @NonNull
  public final TextView recommendedBadge;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final TextView serverPlayers;

  @NonNull
  public final TextView serverStatus;

  private ItemServerBinding(@NonNull LinearLayout rootView, @NonNull TextView recommendedBadge,
      @NonNull TextView serverName, @NonNull TextView serverPlayers, @NonNull TextView serverStatus) {
    this.rootView = rootView;
    this.recommendedBadge = recommendedBadge;
    this.serverName = serverName;
    this.serverPlayers = serverPlayers;
    this.serverStatus = serverStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows, passing the list's container as parent with attachToParent false gives the
    // root proper layout params without adding it, leaving the attaching to the list.
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.recommended_badge;
      TextView recommendedBadge = ViewBindings.findChildViewById(rootView, id);
      if (recommendedBadge == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.server_players;
      TextView serverPlayers = ViewBindings.findChildViewById(rootView, id);
      if (serverPlayers == null) {
        break missingId;
      }

      id = R.id.server_status;
      TextView serverStatus = ViewBindings.findChildViewById(rootView, id);
      if (serverStatus == null) {
        break missingId;
      }

      // Unlike the other bindings here, no public field aliases the root; the LinearLayout is
      // reachable only through getRoot.
      return new ItemServerBinding((LinearLayout) rootView, recommendedBadge, serverName,
          serverPlayers, serverStatus);
    }
    // For example, a layout lacking server_players yields an exception naming id/server_players,
    // and server_status is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
