/*
 * Typed view holder for R.layout.mine_fragment, the user page. It holds the user header row, the
 * nickname and gold labels, and the rows for browse, collect, like and invite records, teen mode
 * and VIP purchase. bind finds all nine views once and the private constructor stores them in
 * final fields, so a binding exists only when every view was found.
 */
package com.cymedor.tongpinhudong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymedor.tongpinhudong.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView browseRecord;

  @NonNull
  public final TextView collectRecord;

  @NonNull
  public final TextView gold;

  @NonNull
  public final TextView inviteRecord;

  @NonNull
  public final TextView likeRecord;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView teenMode;

  /**
   * The only child held as a LinearLayout; the other eight are TextViews.
   */
  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView vipBuy;

  private MineFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView browseRecord,
      @NonNull TextView collectRecord, @NonNull TextView gold, @NonNull TextView inviteRecord,
      @NonNull TextView likeRecord, @NonNull TextView nickname, @NonNull TextView teenMode,
      @NonNull LinearLayout userLayout, @NonNull TextView vipBuy) {
    this.rootView = rootView;
    this.browseRecord = browseRecord;
    this.collectRecord = collectRecord;
    this.gold = gold;
    this.inviteRecord = inviteRecord;
    this.likeRecord = likeRecord;
    this.nickname = nickname;
    this.teenMode = teenMode;
    this.userLayout = userLayout;
    this.vipBuy = vipBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated on its own and not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, and addView below does the attaching, so the view
    // passed to bind is the layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups in a fixed order; a break leaves id on the first one missing, so if only
    // vip_buy is absent the first eight succeed and the message names vip_buy.
    missingId: {
      id = R.id.browse_record;
      TextView browseRecord = ViewBindings.findChildViewById(rootView, id);
      if (browseRecord == null) {
        break missingId;
      }

      id = R.id.collect_record;
      TextView collectRecord = ViewBindings.findChildViewById(rootView, id);
      if (collectRecord == null) {
        break missingId;
      }

      id = R.id.gold;
      TextView gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.invite_record;
      TextView inviteRecord = ViewBindings.findChildViewById(rootView, id);
      if (inviteRecord == null) {
        break missingId;
      }

      id = R.id.like_record;
      TextView likeRecord = ViewBindings.findChildViewById(rootView, id);
      if (likeRecord == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.teen_mode;
      TextView teenMode = ViewBindings.findChildViewById(rootView, id);
      if (teenMode == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.vip_buy;
      TextView vipBuy = ViewBindings.findChildViewById(rootView, id);
      if (vipBuy == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new MineFragmentBinding((LinearLayout) rootView, browseRecord, collectRecord, gold,
          inviteRecord, likeRecord, nickname, teenMode, userLayout, vipBuy);
    }
    // The message uses the full resource name of the id set just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
