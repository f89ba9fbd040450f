/*
 * Holds typed references to the views of the dialog_driver layout: a FrameLayout root with a back
 * card, call and chat images, a cancel button, a picture, a label and five text views. Callers
 * either use an inflate overload, which builds the tree and hands its root to bind, or pass an
 * existing root straight to bind. bind looks up each view by id and builds the instance only when
 * all twelve are found. The fields are final, so the references stay fixed for the binding's
 * lifetime.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.pinkapp.R;
import com.skydoves.elasticviews.ElasticCardView;

public final class DialogDriverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElasticCardView backButton;

  @NonNull
  public final ImageView call;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ShapeableImageView pic;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private DialogDriverBinding(@NonNull FrameLayout rootView, @NonNull ElasticCardView backButton,
      @NonNull ImageView call, @NonNull MaterialButton cancelButton, @NonNull ImageView chat,
      @NonNull TextView label, @NonNull LinearLayout parent, @NonNull ShapeableImageView pic,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.call = call;
    this.cancelButton = cancelButton;
    this.chat = chat;
    this.label = label;
    this.parent = parent;
    this.pic = pic;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is not attached and the caller must place it, for
    // example inside a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // stops it from attaching; any attaching happens once, below.
    View root = inflater.inflate(R.layout.dialog_driver, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so when a break leaves the block, id still names the
    // view that was not found. If chat and label are both absent, the search stops at chat and the
    // message names chat.
    missingId: {
      id = R.id.backButton;
      ElasticCardView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.call;
      ImageView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.chat;
      ImageView chat = rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.pic;
      ShapeableImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must itself be a FrameLayout, or
      // this cast throws ClassCastException.
      return new DialogDriverBinding((FrameLayout) rootView, backButton, call, cancelButton, chat,
          label, parent, pic, textView4, textView5, textView6, textView7, textView8);
    }
    // Turns the numeric id into its full resource name so the exception points at the layout entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
