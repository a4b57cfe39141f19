/*
 * Typed view holder for R.layout.native_video_detail_activity with a ConstraintLayout root,
 * holding seven children in final fields: two frame containers, two text labels, the
 * CircleProgress, the TitleBar and the ViewPager2. inflate only wraps LayoutInflater and hands the
 * root to bind. bind is the sole path to the private constructor and fails on the first child it
 * cannot find.
 */
package com.cymedor.tongpinhudong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.widgets.CircleProgress;
import com.cymedor.tongpinhudong.widgets.TitleBar;

/**
 * Binding for R.layout.native_video_detail_activity: the episode pager with the title bar, speed
 * label, gift ring and banner container over it.
 */
public final class NativeVideoDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView gGN;

  @NonNull
  public final FrameLayout giftView;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final CircleProgress timeProgress;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 vp2;

  private NativeVideoDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView gGN, @NonNull FrameLayout giftView,
      @NonNull TextView speedTv, @NonNull CircleProgress timeProgress, @NonNull TitleBar titleBar,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.gGN = gGN;
    this.giftView = giftView;
    this.speedTv = speedTv;
    this.timeProgress = timeProgress;
    this.titleBar = titleBar;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeVideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the inflated layout; addView then attaches
    // it by hand when asked.
    View root = inflater.inflate(R.layout.native_video_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeVideoDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in field order from ad_container to vp2, and the first miss breaks out with id
    // still naming it; for example, a layout lacking time_progress passes four lookups and fails
    // on the fifth.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.g_g_n;
      TextView gGN = ViewBindings.findChildViewById(rootView, id);
      if (gGN == null) {
        break missingId;
      }

      id = R.id.gift_view;
      FrameLayout giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.time_progress;
      CircleProgress timeProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeProgress == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new NativeVideoDetailActivityBinding((ConstraintLayout) rootView, adContainer, gGN,
          giftView, speedTv, timeProgress, titleBar, vp2);
    }
    // Converts the missing int id to its resource name, so the error says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
