/*
 * Binds the ai_conversation_fragment layout to typed fields. inflate creates the view tree and
 * hands its root to bind. bind looks up seven child ids in a fixed order and constructs the
 * binding only when all are present, so each public field of a returned instance is non-null. Any
 * absent id ends bind with a NullPointerException naming that id.
 */
package com.cymedor.tongpinhudong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymedor.tongpinhudong.R;
import com.cymedor.tongpinhudong.widgets.TitleBar;

public final class AiConversationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView conversationListview;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final CardView inputLayoutCardview;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView useHint;

  private AiConversationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView conversationListview, @NonNull ConstraintLayout inputLayout,
      @NonNull CardView inputLayoutCardview, @NonNull EditText messageInput,
      @NonNull ImageView sendBtn, @NonNull TitleBar titleBar, @NonNull TextView useHint) {
    this.rootView = rootView;
    this.conversationListview = conversationListview;
    this.inputLayout = inputLayout;
    this.inputLayoutCardview = inputLayoutCardview;
    this.messageInput = messageInput;
    this.sendBtn = sendBtn;
    this.titleBar = titleBar;
    this.useHint = useHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiConversationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent; a non-null parent
    // still supplies layout params for that root.
    View root = inflater.inflate(R.layout.ai_conversation_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiConversationFragmentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. A break leaves it holding the first missing id in the
    // order conversation_listview, input_layout, input_layout_cardview, message_input, send_btn,
    // title_bar, use_hint, and the ids after it are not checked.
    int id;
    missingId: {
      id = R.id.conversation_listview;
      RecyclerView conversationListview = ViewBindings.findChildViewById(rootView, id);
      if (conversationListview == null) {
        break missingId;
      }

      // input_layout and input_layout_cardview are separate required views. Removing either from
      // the layout makes bind throw; it does not return a binding with a null field.
      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_cardview;
      CardView inputLayoutCardview = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCardview == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.send_btn;
      ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.use_hint;
      TextView useHint = ViewBindings.findChildViewById(rootView, id);
      if (useHint == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not the missing-view exception.
      return new AiConversationFragmentBinding((ConstraintLayout) rootView, conversationListview,
          inputLayout, inputLayoutCardview, messageInput, sendBtn, titleBar, useHint);
    }
    // getResourceName returns the qualified name, for example
    // com.cymedor.tongpinhudong:id/use_hint.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never see a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
