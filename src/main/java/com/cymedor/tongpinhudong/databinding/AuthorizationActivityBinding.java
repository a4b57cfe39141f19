/*
 * Binds the authorization_activity layout. inflate builds the layout and passes its root to bind,
 * which requires five child views and casts the root to ConstraintLayout. Any absent id ends bind
 * with a NullPointerException that names it, so a returned binding never has a null field.
 */
package com.cymedor.tongpinhudong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.widgets.TitleBar;

public final class AuthorizationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView submitAuthorization;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText userCardnumberEdit;

  @NonNull
  public final EditText userNameEdit;

  private AuthorizationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout inputContainer, @NonNull TextView submitAuthorization,
      @NonNull TitleBar titleBar, @NonNull EditText userCardnumberEdit,
      @NonNull EditText userNameEdit) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.submitAuthorization = submitAuthorization;
    this.titleBar = titleBar;
    this.userCardnumberEdit = userCardnumberEdit;
    this.userNameEdit = userNameEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; parent, when non-null, only
    // supplies layout params unless attachToParent adds the root to it afterwards.
    View root = inflater.inflate(R.layout.authorization_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationActivityBinding bind(@NonNull View rootView) {
    // After a break, id holds the first id not found, in the order input_container,
    // submit_authorization, title_bar, user_cardnumber_edit, user_name_edit. For example, if only
    // user_name_edit is absent, the four earlier lookups succeed and the message names
    // user_name_edit.
    int id;
    missingId: {
      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.submit_authorization;
      TextView submitAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (submitAuthorization == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_cardnumber_edit;
      EditText userCardnumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (userCardnumberEdit == null) {
        break missingId;
      }

      id = R.id.user_name_edit;
      EditText userNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (userNameEdit == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed; a root of another type throws
      // ClassCastException.
      return new AuthorizationActivityBinding((ConstraintLayout) rootView, inputContainer,
          submitAuthorization, titleBar, userCardnumberEdit, userNameEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package-qualified name, such as
    // com.cymedor.tongpinhudong:id/title_bar, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
