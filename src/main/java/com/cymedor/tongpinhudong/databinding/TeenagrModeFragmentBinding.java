/*
 * Turns R.layout.teenagr_mode_fragment into typed fields for mode_btn, mode_tip and pwd_edit under
 * a LinearLayout root. inflate produces the root and hands it to bind. bind finds the three views
 * in that order, and the first one missing aborts with an exception naming its ID.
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

public final class TeenagrModeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modeBtn;

  @NonNull
  public final TextView modeTip;

  @NonNull
  public final EditText pwdEdit;

  private TeenagrModeFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView modeBtn,
      @NonNull TextView modeTip, @NonNull EditText pwdEdit) {
    this.rootView = rootView;
    this.modeBtn = modeBtn;
    this.modeTip = modeTip;
    this.pwdEdit = pwdEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagrModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagrModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root use the parent's layout params. The addView
    // step that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.teenagr_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagrModeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the exception after the block always names the view
    // whose lookup returned null. Views checked earlier have already succeeded.
    missingId: {
      id = R.id.mode_btn;
      TextView modeBtn = ViewBindings.findChildViewById(rootView, id);
      if (modeBtn == null) {
        break missingId;
      }

      id = R.id.mode_tip;
      TextView modeTip = ViewBindings.findChildViewById(rootView, id);
      if (modeTip == null) {
        break missingId;
      }

      id = R.id.pwd_edit;
      EditText pwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (pwdEdit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Another root type fails with
      // ClassCastException instead of the missing-ID error.
      return new TeenagrModeFragmentBinding((LinearLayout) rootView, modeBtn, modeTip, pwdEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
