/*
 * Typed view holder for R.layout.login_activity, giving the phone and code inputs, the send-code
 * and login buttons and the TitleBar. Every instance comes from bind, which finds all five views
 * by id before calling the private constructor, so the fields are set once and never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.widgets.TitleBar;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TitleBar titleBar;

  private LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEdit,
      @NonNull TextView loginBtn, @NonNull EditText phoneEdit, @NonNull TextView sendCode,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.loginBtn = loginBtn;
    this.phoneEdit = phoneEdit;
    this.sendCode = sendCode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; it is attached by hand
    // below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is code_edit, login_btn, phone_edit, send_code, title_bar, and the first
    // one missing breaks out with id still set to it.
    missingId: {
      id = R.id.code_edit;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the layout root is not a LinearLayout.
      return new LoginActivityBinding((LinearLayout) rootView, codeEdit, loginBtn, phoneEdit,
          sendCode, titleBar);
    }
    // Reached only through a break; the message carries the full resource name of the missing id,
    // so a layout lacking title_bar reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
