/*
 * Holds typed references to the views of the activity_main layout, so callers do not look them up
 * by id. A binding comes either from inflate, which builds the layout and hands its root to bind,
 * or from bind called on a root that is already inflated. bind checks eight child ids in a fixed
 * order and constructs the binding only when every one is found, so no public field of a returned
 * instance is null. The root returned by getRoot and the main field are the same ConstraintLayout
 * object.
 */
package com.cymedor.tongpinhudong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.widgets.CustomNoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageNavigationView bottomView;

  @NonNull
  public final TextView continousLook;

  @NonNull
  public final CustomNoTouchViewPager cvContentView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView recordClose;

  @NonNull
  public final TextView recordDesc;

  @NonNull
  public final ImageView recordImg;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final TextView recordTitle;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageNavigationView bottomView, @NonNull TextView continousLook,
      @NonNull CustomNoTouchViewPager cvContentView, @NonNull ConstraintLayout main,
      @NonNull ImageView recordClose, @NonNull TextView recordDesc, @NonNull ImageView recordImg,
      @NonNull ConstraintLayout recordLayout, @NonNull TextView recordTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.continousLook = continousLook;
    this.cvContentView = cvContentView;
    this.main = main;
    this.recordClose = recordClose;
    this.recordDesc = recordDesc;
    this.recordImg = recordImg;
    this.recordLayout = recordLayout;
    this.recordTitle = recordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it names the view that was not found. For
    // example, if bottom_view and continous_look exist but cv_content_view does not, the message
    // names cv_content_view and the later ids are never checked.
    int id;
    missingId: {
      id = R.id.bottom_view;
      PageNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.continous_look;
      TextView continousLook = ViewBindings.findChildViewById(rootView, id);
      if (continousLook == null) {
        break missingId;
      }

      id = R.id.cv_content_view;
      CustomNoTouchViewPager cvContentView = ViewBindings.findChildViewById(rootView, id);
      if (cvContentView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, before any record_
      // lookup runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.record_close;
      ImageView recordClose = ViewBindings.findChildViewById(rootView, id);
      if (recordClose == null) {
        break missingId;
      }

      id = R.id.record_desc;
      TextView recordDesc = ViewBindings.findChildViewById(rootView, id);
      if (recordDesc == null) {
        break missingId;
      }

      id = R.id.record_img;
      ImageView recordImg = ViewBindings.findChildViewById(rootView, id);
      if (recordImg == null) {
        break missingId;
      }

      id = R.id.record_layout;
      ConstraintLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomView, continousLook,
          cvContentView, main, recordClose, recordDesc, recordImg, recordLayout, recordTitle);
    }
    // The message carries the package-qualified resource name, such as
    // com.cymedor.tongpinhudong:id/bottom_view, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds a value here; throwing means callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
