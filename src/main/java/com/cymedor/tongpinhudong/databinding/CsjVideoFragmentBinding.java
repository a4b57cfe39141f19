/*
 * Binds the csj_video_fragment layout: a ConstraintLayout root with two FrameLayouts, a TextView
 * and a CircleProgress, all required. inflate creates the tree and passes the root to bind. bind
 * checks the four ids in order and throws a NullPointerException naming the first absent one, so a
 * returned binding has no null field.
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

public final class CsjVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout csjVideoFragment;

  @NonNull
  public final TextView gGN;

  @NonNull
  public final FrameLayout giftView;

  @NonNull
  public final CircleProgress timeProgress;

  private CsjVideoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout csjVideoFragment, @NonNull TextView gGN, @NonNull FrameLayout giftView,
      @NonNull CircleProgress timeProgress) {
    this.rootView = rootView;
    this.csjVideoFragment = csjVideoFragment;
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
  public static CsjVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsjVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent; a non-null parent
    // still supplies layout params, and attachToParent true needs one.
    View root = inflater.inflate(R.layout.csj_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsjVideoFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in the order csj_video_fragment, g_g_n, gift_view, time_progress. For example,
    // if gift_view is absent, time_progress is never looked up and the message names gift_view.
    int id;
    missingId: {
      // csj_video_fragment is a child FrameLayout looked up by id, separate from the
      // ConstraintLayout root that is cast when the binding is built.
      id = R.id.csj_video_fragment;
      FrameLayout csjVideoFragment = ViewBindings.findChildViewById(rootView, id);
      if (csjVideoFragment == null) {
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

      id = R.id.time_progress;
      CircleProgress timeProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeProgress == null) {
        break missingId;
      }

      return new CsjVideoFragmentBinding((ConstraintLayout) rootView, csjVideoFragment, gGN,
          giftView, timeProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
