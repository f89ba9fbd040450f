/*
 * Binds the fragment_contact layout: a ConstraintLayout root holding three TextInputLayouts, a
 * LinearLayout, a MaterialButton, a TextView and four ImageViews. Callers either inflate through
 * one of the two inflate overloads or pass an already inflated root to bind, and both paths end in
 * bind. bind resolves ten ids one after another and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.pinkapp.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final TextInputLayout inputNotes;

  @NonNull
  public final LinearLayout inputNotesView;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView whatsapp;

  private FragmentContactBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView facebook,
      @NonNull TextInputLayout inputName, @NonNull TextInputLayout inputNotes,
      @NonNull LinearLayout inputNotesView, @NonNull TextInputLayout inputPhone,
      @NonNull ImageView instagram, @NonNull MaterialButton sendButton,
      @NonNull TextView textView3, @NonNull ImageView twitter, @NonNull ImageView whatsapp) {
    this.rootView = rootView;
    this.facebook = facebook;
    this.inputName = inputName;
    this.inputNotes = inputNotes;
    this.inputNotesView = inputNotesView;
    this.inputPhone = inputPhone;
    this.instagram = instagram;
    this.sendButton = sendButton;
    this.textView3 = textView3;
    this.twitter = twitter;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and its XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup returned null.
    int id;
    // Lookups run in field order, and each null check breaks out of missingId, skipping the
    // remaining lookups and the constructor call. With both inputName and whatsapp absent, only
    // inputName is reported because its check comes first.
    missingId: {
      id = R.id.facebook;
      ImageView facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputLayout inputName = rootView.findViewById(id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputNotes;
      TextInputLayout inputNotes = rootView.findViewById(id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.inputNotesView;
      LinearLayout inputNotesView = rootView.findViewById(id);
      if (inputNotesView == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      TextInputLayout inputPhone = rootView.findViewById(id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = rootView.findViewById(id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = rootView.findViewById(id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageView whatsapp = rootView.findViewById(id);
      if (whatsapp == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout. Calling bind on a root of another type
      // throws ClassCastException even when all ten views exist.
      return new FragmentContactBinding((ConstraintLayout) rootView, facebook, inputName, inputNotes,
          inputNotesView, inputPhone, instagram, sendButton, textView3, twitter, whatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
