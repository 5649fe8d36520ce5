/*
 * Wraps an inflated hud layout so callers reach each of its views through a typed final field
 * instead of repeated findViewById calls. The inflate overloads build the view tree from
 * R.layout.hud and pass its root to bind. bind looks up every child by id in a fixed order and
 * stops at the first one that is absent; otherwise it hands all the views to the private
 * constructor. Callers therefore get either a binding in which every field is non-null or a
 * NullPointerException naming the first missing id. The root view must be a ConstraintLayout,
 * because bind casts it twice.
 */
package com.telvolor.cr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telvolor.cr.R;

/**
 * Instances come only from bind, since the constructor is private; the object holds references
 * into one view tree and adds no state of its own.
 */
public final class HudBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as the public hud field, so
   * either reference can be used to attach or measure the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buildVersion;

  @NonNull
  public final EditText chatInput;

  @NonNull
  public final Button chatTypeBtn;

  /**
   * A Guideline is a View, so it is found by id like the other children even though it is
   * invisible and only serves as an anchor for constraints.
   */
  @NonNull
  public final Guideline chatVerticalLine;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageButton historyNext;

  @NonNull
  public final ImageButton historyPrevious;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout hud;

  @NonNull
  public final ImageView hudMoneyIconBg;

  @NonNull
  public final TextView idAndNick;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ConstraintLayout menuBtn;

  @NonNull
  public final ConstraintLayout moneyContainer;

  @NonNull
  public final TextView moneyCount;

  @NonNull
  public final TextView moneyCountIcon;

  @NonNull
  public final LinearLayout playerInfoContainer;

  @NonNull
  public final LottieAnimationView radarArmorProgress;

  @NonNull
  public final ImageView radarCartridgesBg;

  @NonNull
  public final TextView radarCartridgesCount;

  @NonNull
  public final ImageView radarCartridgesIc;

  @NonNull
  public final ImageView radarDisk;

  @NonNull
  public final LottieAnimationView radarHpProgress;

  @NonNull
  public final ImageView radarWeapon;

  @NonNull
  public final ImageView radarWeaponBg;

  @NonNull
  public final ImageButton sendMessageButton;

  @NonNull
  public final ConstraintLayout shopBtn;

  @NonNull
  public final Guideline startHudHLine;

  @NonNull
  public final Guideline startHudVLine;

  /**
   * The six stars are separate fields rather than an array, so code that shows a level must reach
   * each one by name; wantedStarsContainer is looked up on its own and is not checked to be their
   * parent.
   */
  @NonNull
  public final ImageView wantedStar1;

  @NonNull
  public final ImageView wantedStar2;

  @NonNull
  public final ImageView wantedStar3;

  @NonNull
  public final ImageView wantedStar4;

  @NonNull
  public final ImageView wantedStar5;

  @NonNull
  public final ImageView wantedStar6;

  @NonNull
  public final LinearLayout wantedStarsContainer;

  /**
   * Stores each argument unchanged and performs no null checks itself, relying on bind having
   * rejected every missing view before calling it.
   */
  private HudBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buildVersion,
      @NonNull EditText chatInput, @NonNull Button chatTypeBtn,
      @NonNull Guideline chatVerticalLine, @NonNull TextView dateTime,
      @NonNull ImageButton historyNext, @NonNull ImageButton historyPrevious,
      @NonNull ConstraintLayout hud, @NonNull ImageView hudMoneyIconBg,
      @NonNull TextView idAndNick, @NonNull ConstraintLayout inputContainer,
      @NonNull ConstraintLayout menuBtn, @NonNull ConstraintLayout moneyContainer,
      @NonNull TextView moneyCount, @NonNull TextView moneyCountIcon,
      @NonNull LinearLayout playerInfoContainer,
      @NonNull LottieAnimationView radarArmorProgress, @NonNull ImageView radarCartridgesBg,
      @NonNull TextView radarCartridgesCount, @NonNull ImageView radarCartridgesIc,
      @NonNull ImageView radarDisk, @NonNull LottieAnimationView radarHpProgress,
      @NonNull ImageView radarWeapon, @NonNull ImageView radarWeaponBg,
      @NonNull ImageButton sendMessageButton, @NonNull ConstraintLayout shopBtn,
      @NonNull Guideline startHudHLine, @NonNull Guideline startHudVLine,
      @NonNull ImageView wantedStar1, @NonNull ImageView wantedStar2,
      @NonNull ImageView wantedStar3, @NonNull ImageView wantedStar4,
      @NonNull ImageView wantedStar5, @NonNull ImageView wantedStar6,
      @NonNull LinearLayout wantedStarsContainer) {
    this.rootView = rootView;
    this.buildVersion = buildVersion;
    this.chatInput = chatInput;
    this.chatTypeBtn = chatTypeBtn;
    this.chatVerticalLine = chatVerticalLine;
    this.dateTime = dateTime;
    this.historyNext = historyNext;
    this.historyPrevious = historyPrevious;
    this.hud = hud;
    this.hudMoneyIconBg = hudMoneyIconBg;
    this.idAndNick = idAndNick;
    this.inputContainer = inputContainer;
    this.menuBtn = menuBtn;
    this.moneyContainer = moneyContainer;
    this.moneyCount = moneyCount;
    this.moneyCountIcon = moneyCountIcon;
    this.playerInfoContainer = playerInfoContainer;
    this.radarArmorProgress = radarArmorProgress;
    this.radarCartridgesBg = radarCartridgesBg;
    this.radarCartridgesCount = radarCartridgesCount;
    this.radarCartridgesIc = radarCartridgesIc;
    this.radarDisk = radarDisk;
    this.radarHpProgress = radarHpProgress;
    this.radarWeapon = radarWeapon;
    this.radarWeaponBg = radarWeaponBg;
    this.sendMessageButton = sendMessageButton;
    this.shopBtn = shopBtn;
    this.startHudHLine = startHudHLine;
    this.startHudVLine = startHudVLine;
    this.wantedStar1 = wantedStar1;
    this.wantedStar2 = wantedStar2;
    this.wantedStar3 = wantedStar3;
    this.wantedStar4 = wantedStar4;
    this.wantedStar5 = wantedStar5;
    this.wantedStar6 = wantedStar6;
    this.wantedStarsContainer = wantedStarsContainer;
  }

  /**
   * Satisfies ViewBinding while returning the ConstraintLayout type, so callers need no cast, for
   * example when passing it to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a window or parent itself.
   */
  @NonNull
  public static HudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it along that path.
   */
  @NonNull
  public static HudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent, which is what
    // bind needs, while a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.hud, parent, false);
    // Attaching by hand after inflation keeps root as the bound view; passing true to inflate
    // would have returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, such as an included layout. It must be the hud root or an
   * equivalent tree, because lookups search only its descendants and the root itself is cast to
   * ConstraintLayout.
   */
  @NonNull
  public static HudBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    // Each lookup writes its id into id before searching, so on break id names exactly the first
    // view that was not found, and views later in the sequence are never checked. For example, if
    // chat_input is absent, id holds R.id.chat_input and the buildVersion view already found is
    // discarded.
    missingId: {
      id = R.id.buildVersion;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when no view has the id. The result is cast to the declared local type, so a view of
      // another class carrying this id fails with ClassCastException rather than the missing-view
      // error.
      TextView buildVersion = ViewBindings.findChildViewById(rootView, id);
      if (buildVersion == null) {
        break missingId;
      }

      id = R.id.chat_input;
      EditText chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.chat_type_btn;
      Button chatTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatTypeBtn == null) {
        break missingId;
      }

      id = R.id.chat_vertical_line;
      Guideline chatVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (chatVerticalLine == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.history_next;
      ImageButton historyNext = ViewBindings.findChildViewById(rootView, id);
      if (historyNext == null) {
        break missingId;
      }

      id = R.id.history_previous;
      ImageButton historyPrevious = ViewBindings.findChildViewById(rootView, id);
      if (historyPrevious == null) {
        break missingId;
      }

      // The root itself becomes hud by cast rather than by lookup, since findChildViewById skips
      // the root. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // first seven lookups have already succeeded.
      ConstraintLayout hud = (ConstraintLayout) rootView;

      id = R.id.hud_money_icon_bg;
      ImageView hudMoneyIconBg = ViewBindings.findChildViewById(rootView, id);
      if (hudMoneyIconBg == null) {
        break missingId;
      }

      id = R.id.id_and_nick;
      TextView idAndNick = ViewBindings.findChildViewById(rootView, id);
      if (idAndNick == null) {
        break missingId;
      }

      id = R.id.input_container;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      ConstraintLayout menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.money_container;
      ConstraintLayout moneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (moneyContainer == null) {
        break missingId;
      }

      id = R.id.money_count;
      TextView moneyCount = ViewBindings.findChildViewById(rootView, id);
      if (moneyCount == null) {
        break missingId;
      }

      id = R.id.money_count_icon;
      TextView moneyCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyCountIcon == null) {
        break missingId;
      }

      id = R.id.player_info_container;
      LinearLayout playerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoContainer == null) {
        break missingId;
      }

      id = R.id.radarArmorProgress;
      LottieAnimationView radarArmorProgress = ViewBindings.findChildViewById(rootView, id);
      if (radarArmorProgress == null) {
        break missingId;
      }

      id = R.id.radarCartridgesBg;
      ImageView radarCartridgesBg = ViewBindings.findChildViewById(rootView, id);
      if (radarCartridgesBg == null) {
        break missingId;
      }

      id = R.id.radarCartridgesCount;
      TextView radarCartridgesCount = ViewBindings.findChildViewById(rootView, id);
      if (radarCartridgesCount == null) {
        break missingId;
      }

      id = R.id.radarCartridgesIc;
      ImageView radarCartridgesIc = ViewBindings.findChildViewById(rootView, id);
      if (radarCartridgesIc == null) {
        break missingId;
      }

      id = R.id.radar_disk;
      ImageView radarDisk = ViewBindings.findChildViewById(rootView, id);
      if (radarDisk == null) {
        break missingId;
      }

      id = R.id.radarHpProgress;
      LottieAnimationView radarHpProgress = ViewBindings.findChildViewById(rootView, id);
      if (radarHpProgress == null) {
        break missingId;
      }

      id = R.id.radarWeapon;
      ImageView radarWeapon = ViewBindings.findChildViewById(rootView, id);
      if (radarWeapon == null) {
        break missingId;
      }

      id = R.id.radarWeaponBg;
      ImageView radarWeaponBg = ViewBindings.findChildViewById(rootView, id);
      if (radarWeaponBg == null) {
        break missingId;
      }

      id = R.id.send_message_button;
      ImageButton sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      id = R.id.shop_btn;
      ConstraintLayout shopBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopBtn == null) {
        break missingId;
      }

      id = R.id.start_hud_h_line;
      Guideline startHudHLine = ViewBindings.findChildViewById(rootView, id);
      if (startHudHLine == null) {
        break missingId;
      }

      id = R.id.start_hud_v_line;
      Guideline startHudVLine = ViewBindings.findChildViewById(rootView, id);
      if (startHudVLine == null) {
        break missingId;
      }

      id = R.id.wanted_star_1;
      ImageView wantedStar1 = ViewBindings.findChildViewById(rootView, id);
      if (wantedStar1 == null) {
        break missingId;
      }

      id = R.id.wanted_star_2;
      ImageView wantedStar2 = ViewBindings.findChildViewById(rootView, id);
      if (wantedStar2 == null) {
        break missingId;
      }

      id = R.id.wanted_star_3;
      ImageView wantedStar3 = ViewBindings.findChildViewById(rootView, id);
      if (wantedStar3 == null) {
        break missingId;
      }

      id = R.id.wanted_star_4;
      ImageView wantedStar4 = ViewBindings.findChildViewById(rootView, id);
      if (wantedStar4 == null) {
        break missingId;
      }

      id = R.id.wanted_star_5;
      ImageView wantedStar5 = ViewBindings.findChildViewById(rootView, id);
      if (wantedStar5 == null) {
        break missingId;
      }

      id = R.id.wanted_star_6;
      ImageView wantedStar6 = ViewBindings.findChildViewById(rootView, id);
      if (wantedStar6 == null) {
        break missingId;
      }

      id = R.id.wanted_stars_container;
      LinearLayout wantedStarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (wantedStarsContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is cast again for the private
      // rootView field, so rootView and hud end up as one object.
      return new HudBinding((ConstraintLayout) rootView, buildVersion, chatInput, chatTypeBtn,
          chatVerticalLine, dateTime, historyNext, historyPrevious, hud, hudMoneyIconBg, idAndNick,
          inputContainer, menuBtn, moneyContainer, moneyCount, moneyCountIcon, playerInfoContainer,
          radarArmorProgress, radarCartridgesBg, radarCartridgesCount, radarCartridgesIc,
          radarDisk, radarHpProgress, radarWeapon, radarWeaponBg, sendMessageButton, shopBtn,
          startHudHLine, startHudVLine, wantedStar1, wantedStar2, wantedStar3, wantedStar4,
          wantedStar5, wantedStar6, wantedStarsContainer);
    }
    // getResourceName turns the failing id into a readable name of the form package:id/entry, so
    // for a missing chat_input the message ends in id/chat_input.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding keeps the rule that every public field
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
