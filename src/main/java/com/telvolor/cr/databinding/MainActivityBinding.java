/*
 * Gives typed, non-null references to the views of the main_activity layout. Both inflate methods
 * create the layout and end in bind, and bind can also take a root that was inflated elsewhere.
 * bind looks up each child id in a fixed order and takes the root itself by cast for
 * mainActivityRoot. The constructor is private and is reached only after every view is found, so
 * no instance exists with a missing view.
 */
package com.telvolor.cr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvolor.cr.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buildVersion;

  @NonNull
  public final AppCompatButton buttonCleanGame;

  @NonNull
  public final ImageButton buttonDiscord;

  @NonNull
  public final AppCompatButton buttonPlay;

  @NonNull
  public final AppCompatButton buttonSelectServer;

  @NonNull
  public final ImageButton buttonTelegram;

  @NonNull
  public final ImageButton buttonVk;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final ConstraintLayout mainActivityRoot;

  @NonNull
  public final LinearLayout nicknameSocialLayout;

  @NonNull
  public final ProgressBar progressBar;

  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buildVersion,
      @NonNull AppCompatButton buttonCleanGame, @NonNull ImageButton buttonDiscord,
      @NonNull AppCompatButton buttonPlay, @NonNull AppCompatButton buttonSelectServer,
      @NonNull ImageButton buttonTelegram, @NonNull ImageButton buttonVk,
      @NonNull EditText editTextName, @NonNull ConstraintLayout mainActivityRoot,
      @NonNull LinearLayout nicknameSocialLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buildVersion = buildVersion;
    this.buttonCleanGame = buttonCleanGame;
    this.buttonDiscord = buttonDiscord;
    this.buttonPlay = buttonPlay;
    this.buttonSelectServer = buttonSelectServer;
    this.buttonTelegram = buttonTelegram;
    this.buttonVk = buttonVk;
    this.editTextName = editTextName;
    this.mainActivityRoot = mainActivityRoot;
    this.nicknameSocialLayout = nicknameSocialLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the inflater returns the layout root and not parent, and bind needs
    // that root. parent only supplies the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id not found, in lookup order, e.g. "Missing
   * required view with ID: com.telvolor.cr:id/button_play". A view found under an id but of another
   * class throws ClassCastException instead.
   */
  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Order matters for reporting: if button_play and progress_bar are both absent, only
      // button_play is named, because the first failed lookup leaves the block.
      id = R.id.buildVersion;
      // findChildViewById searches the views below rootView, which is why fields that stand for
      // the root are filled by a cast instead.
      TextView buildVersion = ViewBindings.findChildViewById(rootView, id);
      if (buildVersion == null) {
        break missingId;
      }

      id = R.id.button_clean_game;
      AppCompatButton buttonCleanGame = ViewBindings.findChildViewById(rootView, id);
      if (buttonCleanGame == null) {
        break missingId;
      }

      id = R.id.button_discord;
      ImageButton buttonDiscord = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiscord == null) {
        break missingId;
      }

      id = R.id.button_play;
      AppCompatButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_select_server;
      AppCompatButton buttonSelectServer = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectServer == null) {
        break missingId;
      }

      id = R.id.button_telegram;
      ImageButton buttonTelegram = ViewBindings.findChildViewById(rootView, id);
      if (buttonTelegram == null) {
        break missingId;
      }

      id = R.id.button_vk;
      ImageButton buttonVk = ViewBindings.findChildViewById(rootView, id);
      if (buttonVk == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      // The root cast sits mid-sequence. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first eight ids are found and before
      // nickname_social_layout is checked. It never leads to the missing-id report.
      ConstraintLayout mainActivityRoot = (ConstraintLayout) rootView;

      id = R.id.nickname_social_layout;
      LinearLayout nicknameSocialLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameSocialLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, giving the same object as mainActivityRoot.
      return new MainActivityBinding((ConstraintLayout) rootView, buildVersion, buttonCleanGame,
          buttonDiscord, buttonPlay, buttonSelectServer, buttonTelegram, buttonVk, editTextName,
          mainActivityRoot, nicknameSocialLayout, progressBar);
    }
    // id still holds the value set just before the lookup that returned null. getResourceName
    // turns it into the package:type/name form seen in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
