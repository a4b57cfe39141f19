/*
 * Typed view holder for R.layout.gift_fragment, with direct fields for the gold count, the sign-in
 * day count, the SignInDayView and the labels and buttons of the sign-in and video tasks.
 * Instances come only from inflate or bind, since the constructor is private. bind checks all
 * seven children before it builds one, so no field is ever null.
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
import com.cymedor.tongpinhudong.widgets.SignInDayView;

public final class GiftFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goldNum;

  @NonNull
  public final TextView signDaysTv;

  @NonNull
  public final SignInDayView signInDayView;

  @NonNull
  public final TextView signTaskBtn;

  @NonNull
  public final TextView signTaskTv;

  @NonNull
  public final TextView videoTaskBtn;

  @NonNull
  public final TextView videoTaskTv;

  private GiftFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goldNum,
      @NonNull TextView signDaysTv,
      @NonNull SignInDayView signInDayView,
      @NonNull TextView signTaskBtn,
      @NonNull TextView signTaskTv,
      @NonNull TextView videoTaskBtn,
      @NonNull TextView videoTaskTv) {
    this.rootView = rootView;
    this.goldNum = goldNum;
    this.signDaysTv = signDaysTv;
    this.signInDayView = signInDayView;
    this.signTaskBtn = signTaskBtn;
    this.signTaskTv = signTaskTv;
    this.videoTaskBtn = videoTaskBtn;
    this.videoTaskTv = videoTaskTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens separately, so the binding's
    // root is always the inflated view and never the parent.
    View root = inflater.inflate(R.layout.gift_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing id, leaving the labeled block
    // with id still holding that view's id; for example, a layout without video_task_tv passes six
    // lookups and fails on the seventh.
    missingId: {
      id = R.id.gold_num;
      TextView goldNum = ViewBindings.findChildViewById(rootView, id);
      if (goldNum == null) {
        break missingId;
      }

      id = R.id.sign_days_tv;
      TextView signDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (signDaysTv == null) {
        break missingId;
      }

      id = R.id.sign_in_day_view;
      SignInDayView signInDayView = ViewBindings.findChildViewById(rootView, id);
      if (signInDayView == null) {
        break missingId;
      }

      id = R.id.sign_task_btn;
      TextView signTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (signTaskBtn == null) {
        break missingId;
      }

      id = R.id.sign_task_tv;
      TextView signTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (signTaskTv == null) {
        break missingId;
      }

      id = R.id.video_task_btn;
      TextView videoTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoTaskBtn == null) {
        break missingId;
      }

      id = R.id.video_task_tv;
      TextView videoTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTaskTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new GiftFragmentBinding((LinearLayout) rootView, goldNum, signDaysTv, signInDayView, signTaskBtn, signTaskTv, videoTaskBtn, videoTaskTv);
    }
    // getResourceName turns the int id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
