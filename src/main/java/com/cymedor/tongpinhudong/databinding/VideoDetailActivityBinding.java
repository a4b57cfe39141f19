/*
 * Turns R.layout.video_detail_activity into typed fields for five views under a ConstraintLayout
 * root. inflate passes the root to bind. bind looks up ad_container, detail_video, g_g_n,
 * gift_view and time_progress in that order, and every one must exist. The first absent ID stops
 * the lookups and is reported in a NullPointerException.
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

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.widgets.CircleProgress;

/**
 * Binding for R.layout.video_detail_activity. detail_video hosts the SDK detail fragment and
 * ad_container the banner.
 */
public final class VideoDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout detailVideo;

  @NonNull
  public final TextView gGN;

  @NonNull
  public final FrameLayout giftView;

  @NonNull
  public final CircleProgress timeProgress;

  private VideoDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout detailVideo, @NonNull TextView gGN,
      @NonNull FrameLayout giftView, @NonNull CircleProgress timeProgress) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.detailVideo = detailVideo;
    this.gGN = gGN;
    this.giftView = giftView;
    this.timeProgress = timeProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // addView then attaches it only on request, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.video_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of the block, so
    // the message names that view, and any views later in the order are never searched.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.detail_video;
      FrameLayout detailVideo = ViewBindings.findChildViewById(rootView, id);
      if (detailVideo == null) {
        break missingId;
      }

      // gGN is bound from R.id.g_g_n as a TextView.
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

      // timeProgress is typed as the project's CircleProgress widget, so findChildViewById returns
      // it cast to that class.
      id = R.id.time_progress;
      CircleProgress timeProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeProgress == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout. Any other type throws
      // ClassCastException after all five lookups have passed.
      return new VideoDetailActivityBinding((ConstraintLayout) rootView, adContainer, detailVideo,
          gGN, giftView, timeProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
