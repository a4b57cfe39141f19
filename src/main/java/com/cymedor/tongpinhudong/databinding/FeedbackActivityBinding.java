/*
 * Binds feedback_activity, whose root is a LinearLayout rather than a ConstraintLayout. inflate
 * builds the layout and passes the root to bind. bind requires five child views and builds the
 * binding only when all of them are found, so every public field of a returned instance is
 * non-null.
 */
package com.cymedor.tongpinhudong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.widgets.TitleBar;

public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contactEdit;

  @NonNull
  public final EditText feedEdit;

  @NonNull
  public final ImageView feedImage;

  @NonNull
  public final TextView submitFeed;

  @NonNull
  public final TitleBar titleBar;

  private FeedbackActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText contactEdit,
      @NonNull EditText feedEdit, @NonNull ImageView feedImage, @NonNull TextView submitFeed,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contactEdit = contactEdit;
    this.feedEdit = feedEdit;
    this.feedImage = feedImage;
    this.submitFeed = submitFeed;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root, which bind needs; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // Lookups run in the order contact_edit, feed_edit, feed_image, submit_feed, title_bar. If two
    // are absent, say feed_image and title_bar, only feed_image is reported.
    int id;
    missingId: {
      id = R.id.contact_edit;
      EditText contactEdit = ViewBindings.findChildViewById(rootView, id);
      if (contactEdit == null) {
        break missingId;
      }

      id = R.id.feed_edit;
      EditText feedEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedEdit == null) {
        break missingId;
      }

      id = R.id.feed_image;
      ImageView feedImage = ViewBindings.findChildViewById(rootView, id);
      if (feedImage == null) {
        break missingId;
      }

      id = R.id.submit_feed;
      TextView submitFeed = ViewBindings.findChildViewById(rootView, id);
      if (submitFeed == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds; a root of another type
      // throws ClassCastException.
      return new FeedbackActivityBinding((LinearLayout) rootView, contactEdit, feedEdit, feedImage,
          submitFeed, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the qualified name, such as com.cymedor.tongpinhudong:id/contact_edit,
    // not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
