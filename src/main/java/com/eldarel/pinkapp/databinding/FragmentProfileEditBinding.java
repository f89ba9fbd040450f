/*
 * Binds fragment_profile_edit to typed references for eleven required views under a
 * ConstraintLayout root. These are three TextInputLayouts, two nested ConstraintLayouts, four
 * ImageViews, a LinearLayout and a MaterialButton. Both inflate overloads end in bind, which
 * resolves each ID beneath the root in field order and constructs the holder only when all
 * succeed. Otherwise it throws a NullPointerException naming the first ID not found. Every public
 * field is final and non-null once an instance exists.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.pinkapp.R;

public final class FragmentProfileEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout distinct from the root; bind finds it beneath the root by R.id.editCar, not
   * by position.
   */
  @NonNull
  public final ConstraintLayout editCar;

  @NonNull
  public final ConstraintLayout editMobile;

  @NonNull
  public final ImageView icoAcc2;

  @NonNull
  public final ImageView icoAcc23;

  @NonNull
  public final ImageView icoArrow2;

  @NonNull
  public final ImageView icoArrow23;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Private; bind is the only caller and passes only references it has checked for null.
   */
  private FragmentProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editCar, @NonNull ConstraintLayout editMobile,
      @NonNull ImageView icoAcc2, @NonNull ImageView icoAcc23, @NonNull ImageView icoArrow2,
      @NonNull ImageView icoArrow23, @NonNull TextInputLayout inputEmail,
      @NonNull TextInputLayout inputLastName, @NonNull TextInputLayout inputName,
      @NonNull LinearLayout lin, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.editCar = editCar;
    this.editMobile = editMobile;
    this.icoAcc2 = icoAcc2;
    this.icoAcc23 = icoAcc23;
    this.icoArrow2 = icoArrow2;
    this.icoArrow23 = icoArrow23;
    this.inputEmail = inputEmail;
    this.inputLastName = inputLastName;
    this.inputName = inputName;
    this.lin = lin;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the return value the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever they ask for attachment, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.editCar;
      ConstraintLayout editCar = rootView.findViewById(id);
      if (editCar == null) {
        break missingId;
      }

      id = R.id.editMobile;
      ConstraintLayout editMobile = rootView.findViewById(id);
      if (editMobile == null) {
        break missingId;
      }

      // The four icon lookups use underscored IDs: ico_acc2, ico_acc23, ico_arrow_2 and
      // ico_arrow_23 feed icoAcc2, icoAcc23, icoArrow2 and icoArrow23, and the underscored
      // spelling is what an error message shows.
      id = R.id.ico_acc2;
      ImageView icoAcc2 = rootView.findViewById(id);
      if (icoAcc2 == null) {
        break missingId;
      }

      id = R.id.ico_acc23;
      ImageView icoAcc23 = rootView.findViewById(id);
      if (icoAcc23 == null) {
        break missingId;
      }

      id = R.id.ico_arrow_2;
      ImageView icoArrow2 = rootView.findViewById(id);
      if (icoArrow2 == null) {
        break missingId;
      }

      id = R.id.ico_arrow_23;
      ImageView icoArrow23 = rootView.findViewById(id);
      if (icoArrow23 == null) {
        break missingId;
      }

      // The three input checks run email, last name, then name, so with inputEmail and inputName
      // both absent the message reports inputEmail.
      id = R.id.inputEmail;
      TextInputLayout inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      TextInputLayout inputLastName = rootView.findViewById(id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputLayout inputName = rootView.findViewById(id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the layout root to be that class; editCar and
      // editMobile are separate children found by ID.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, editCar, editMobile,
          icoAcc2, icoAcc23, icoArrow2, icoArrow23, inputEmail, inputLastName, inputName, lin,
          saveButton);
    }
    // id is the ID from the failed step. For example, it is R.id.saveButton if only the button is
    // absent, and getResourceName expands it to the package:id/saveButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
