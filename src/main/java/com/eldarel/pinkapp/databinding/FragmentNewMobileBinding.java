/*
 * Binds fragment_new_mobile to typed references for eight required views under a FrameLayout root,
 * one of which is kept as a nested binding for an included layout. Callers use either inflate
 * overload or call bind directly. bind checks each ID in turn and builds the holder only when all
 * are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.pinkapp.R;

public final class FragmentNewMobileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout codeView;

  /**
   * Holds a LayoutPinGrayBinding rather than a View. bind wraps the view found at R.id.input, so
   * callers get the included layout's own binding type here instead of the bare view.
   */
  @NonNull
  public final LayoutPinGrayBinding input;

  @NonNull
  public final TextInputLayout inputMobile;

  @NonNull
  public final LinearLayout mobileView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final MaterialButton verifyButton;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  private FragmentNewMobileBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout codeView,
      @NonNull LayoutPinGrayBinding input, @NonNull TextInputLayout inputMobile,
      @NonNull LinearLayout mobileView, @NonNull MaterialButton nextButton,
      @NonNull MaterialButton resendButton, @NonNull MaterialButton verifyButton,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.input = input;
    this.inputMobile = inputMobile;
    this.mobileView = mobileView;
    this.nextButton = nextButton;
    this.resendButton = resendButton;
    this.verifyButton = verifyButton;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so nothing is attached and the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; passing the parent still
    // lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.fragment_new_mobile, parent, false);
    // When true, parent must be non-null, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMobileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.codeView;
      LinearLayout codeView = rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.input;
      // Looked up as a plain View, since the field stores a binding object rather than the view's
      // own class.
      View input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }
      // The nested bind runs on the view just confirmed non-null, before the remaining lookups,
      // and only the wrapper it returns is kept.
      LayoutPinGrayBinding binding_input = LayoutPinGrayBinding.bind(input);

      id = R.id.inputMobile;
      TextInputLayout inputMobile = rootView.findViewById(id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.mobileView;
      LinearLayout mobileView = rootView.findViewById(id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.resendButton;
      MaterialButton resendButton = rootView.findViewById(id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      MaterialButton verifyButton = rootView.findViewById(id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = rootView.findViewById(id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Reached only when every lookup passed. The FrameLayout cast requires the layout's root
      // element to be that class.
      return new FragmentNewMobileBinding((FrameLayout) rootView, codeView, binding_input,
          inputMobile, mobileView, nextButton, resendButton, verifyButton, viewSwitcher);
    }
    // id holds the last ID assigned before the break. For example, if only verifyButton is absent
    // it is R.id.verifyButton, and getResourceName expands it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
