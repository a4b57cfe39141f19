/*
 * Typed view holder for R.layout.home_fragment: a FrameLayout root with a container frame and two
 * text labels, each found once by bind and kept in a final field. inflate wraps LayoutInflater and
 * hands the new root to bind.
 */
package com.cymedor.tongpinhudong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymedor.tongpinhudong.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final TextView recommendTv;

  @NonNull
  public final TextView siftTv;

  private HomeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeContainer,
      @NonNull TextView recommendTv,
      @NonNull TextView siftTv) {
    this.rootView = rootView;
    this.homeContainer = homeContainer;
    this.recommendTv = recommendTv;
    this.siftTv = siftTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives the root layout params from that
    // parent; attaching is done separately, so the binding's root is the inflated view.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first of the three ids that is not found, and id keeps that value for the
    // message below; for example, a missing sift_tv is reported after the other two were found.
    missingId: {
      id = R.id.home_container;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.sift_tv;
      TextView siftTv = ViewBindings.findChildViewById(rootView, id);
      if (siftTv == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout.
      return new HomeFragmentBinding((FrameLayout) rootView, homeContainer, recommendTv, siftTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
