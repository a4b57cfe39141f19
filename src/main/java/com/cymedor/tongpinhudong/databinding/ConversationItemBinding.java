/*
 * Binds the conversation_item layout: a FrameLayout root holding two TextViews, ai_txt and
 * person_txt, both of which bind requires. inflate builds the layout and delegates to bind.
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

public final class ConversationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aiTxt;

  @NonNull
  public final TextView personTxt;

  private ConversationItemBinding(@NonNull FrameLayout rootView, @NonNull TextView aiTxt,
      @NonNull TextView personTxt) {
    this.rootView = rootView;
    this.aiTxt = aiTxt;
    this.personTxt = personTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout root rather than parent;
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.conversation_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemBinding bind(@NonNull View rootView) {
    // ai_txt is looked up first, so if both views are missing only ai_txt is reported.
    int id;
    missingId: {
      id = R.id.ai_txt;
      TextView aiTxt = ViewBindings.findChildViewById(rootView, id);
      if (aiTxt == null) {
        break missingId;
      }

      id = R.id.person_txt;
      TextView personTxt = ViewBindings.findChildViewById(rootView, id);
      if (personTxt == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed; a root of another type
      // throws ClassCastException.
      return new ConversationItemBinding((FrameLayout) rootView, aiTxt, personTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
