/*
 * Exposes the 24 child views of the layout_driver_reg_1 layout, under a ScrollView root, as final
 * fields. They include four selector groups for city, date, delivery type and license type, each
 * with a TextView, an arrow ImageView and a MaterialCardView. The rest are six TextInputLayout
 * fields, a label, a next button and four numbered TextViews. inflate creates the tree and hands
 * its root to bind, which resolves every view by id in a fixed order and either passes all 24 to
 * the private constructor or throws naming the first id it could not find.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.pinkapp.R;

public final class LayoutDriverReg1Binding implements ViewBinding {
  /**
   * The ScrollView root, which getRoot returns typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView cityArrow;

  @NonNull
  public final MaterialCardView cityButton;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dateArrow;

  @NonNull
  public final MaterialCardView dateButton;

  @NonNull
  public final ImageView deliveryArrow;

  @NonNull
  public final TextView deliveryType;

  @NonNull
  public final MaterialCardView deliveryTypeButton;

  /**
   * The TextInputLayout fields hold the wrapper layouts only; bind finds them by their own ids and
   * looks up nothing inside them.
   */
  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputID;

  @NonNull
  public final TextInputLayout inputLastName;

  @NonNull
  public final TextInputLayout inputMobile;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final TextInputLayout inputPass;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView licenseArrow;

  @NonNull
  public final TextView licenseType;

  @NonNull
  public final MaterialCardView licenseTypeButton;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Named after their ids, and bind looks these four up last, in the order textView10,
   * textView110, textView12, textView14.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView110;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  /**
   * Private and reached only from bind, which has already checked all 24 views. Its parameter
   * order must match the argument order in bind's return statement.
   */
  private LayoutDriverReg1Binding(@NonNull ScrollView rootView, @NonNull TextView city,
      @NonNull ImageView cityArrow, @NonNull MaterialCardView cityButton, @NonNull TextView date,
      @NonNull ImageView dateArrow, @NonNull MaterialCardView dateButton,
      @NonNull ImageView deliveryArrow, @NonNull TextView deliveryType,
      @NonNull MaterialCardView deliveryTypeButton, @NonNull TextInputLayout inputEmail,
      @NonNull TextInputLayout inputID, @NonNull TextInputLayout inputLastName,
      @NonNull TextInputLayout inputMobile, @NonNull TextInputLayout inputName,
      @NonNull TextInputLayout inputPass, @NonNull TextView label,
      @NonNull ImageView licenseArrow, @NonNull TextView licenseType,
      @NonNull MaterialCardView licenseTypeButton, @NonNull MaterialButton nextButton,
      @NonNull TextView textView10, @NonNull TextView textView110, @NonNull TextView textView12,
      @NonNull TextView textView14) {
    this.rootView = rootView;
    this.city = city;
    this.cityArrow = cityArrow;
    this.cityButton = cityButton;
    this.date = date;
    this.dateArrow = dateArrow;
    this.dateButton = dateButton;
    this.deliveryArrow = deliveryArrow;
    this.deliveryType = deliveryType;
    this.deliveryTypeButton = deliveryTypeButton;
    this.inputEmail = inputEmail;
    this.inputID = inputID;
    this.inputLastName = inputLastName;
    this.inputMobile = inputMobile;
    this.inputName = inputName;
    this.inputPass = inputPass;
    this.label = label;
    this.licenseArrow = licenseArrow;
    this.licenseType = licenseType;
    this.licenseTypeButton = licenseTypeButton;
    this.nextButton = nextButton;
    this.textView10 = textView10;
    this.textView110 = textView110;
    this.textView12 = textView12;
    this.textView14 = textView14;
  }

  /**
   * Returns the same ScrollView on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root ScrollView gets no LayoutParams from its layout_ attributes until it
   * is added to a container.
   */
  @NonNull
  public static LayoutDriverReg1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriverReg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the ScrollView root that bind
    // casts. The addView below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_driver_reg_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriverReg1Binding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup beyond the labelled block, so the failure path can name
    // it.
    int id;
    missingId: {
      id = R.id.city;
      TextView city = (TextView) rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      // The ids mix underscores and camel case (city_arrow, cityButton) while the fields are all
      // camel case, so searching by field name will not always find the id.
      id = R.id.city_arrow;
      ImageView cityArrow = (ImageView) rootView.findViewById(id);
      if (cityArrow == null) {
        break missingId;
      }

      // Cast to MaterialCardView: a view with this id but of another type throws
      // ClassCastException, not the missing-id NullPointerException.
      id = R.id.cityButton;
      MaterialCardView cityButton = (MaterialCardView) rootView.findViewById(id);
      if (cityButton == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_arrow;
      ImageView dateArrow = (ImageView) rootView.findViewById(id);
      if (dateArrow == null) {
        break missingId;
      }

      id = R.id.dateButton;
      MaterialCardView dateButton = (MaterialCardView) rootView.findViewById(id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.delivery_arrow;
      ImageView deliveryArrow = (ImageView) rootView.findViewById(id);
      if (deliveryArrow == null) {
        break missingId;
      }

      id = R.id.deliveryType;
      TextView deliveryType = (TextView) rootView.findViewById(id);
      if (deliveryType == null) {
        break missingId;
      }

      id = R.id.deliveryTypeButton;
      MaterialCardView deliveryTypeButton = (MaterialCardView) rootView.findViewById(id);
      if (deliveryTypeButton == null) {
        break missingId;
      }

      // The six TextInputLayout lookups run after the three selector groups, in the order
      // inputEmail, inputID, inputLastName, inputMobile, inputName, inputPass.
      id = R.id.inputEmail;
      TextInputLayout inputEmail = (TextInputLayout) rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputID;
      TextInputLayout inputID = (TextInputLayout) rootView.findViewById(id);
      if (inputID == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      TextInputLayout inputLastName = (TextInputLayout) rootView.findViewById(id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.inputMobile;
      TextInputLayout inputMobile = (TextInputLayout) rootView.findViewById(id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputLayout inputName = (TextInputLayout) rootView.findViewById(id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputPass;
      TextInputLayout inputPass = (TextInputLayout) rootView.findViewById(id);
      if (inputPass == null) {
        break missingId;
      }

      // After the input fields come label and the license selector group, then nextButton.
      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.license_arrow;
      ImageView licenseArrow = (ImageView) rootView.findViewById(id);
      if (licenseArrow == null) {
        break missingId;
      }

      id = R.id.licenseType;
      TextView licenseType = (TextView) rootView.findViewById(id);
      if (licenseType == null) {
        break missingId;
      }

      id = R.id.licenseTypeButton;
      MaterialCardView licenseTypeButton = (MaterialCardView) rootView.findViewById(id);
      if (licenseTypeButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = (MaterialButton) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // The numbered TextViews are the last four lookups, so their absence is reported only if
      // every earlier view was found.
      id = R.id.textView10;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView110;
      TextView textView110 = (TextView) rootView.findViewById(id);
      if (textView110 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = (TextView) rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      // Last of the 24 lookups; only after it succeeds does bind build the binding.
      id = R.id.textView14;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // The argument order must match the constructor's 25 parameters. Many share a type, so
      // swapping two TextViews here would still compile yet fill the wrong fields.
      return new LayoutDriverReg1Binding((ScrollView) rootView, city, cityArrow, cityButton, date,
          dateArrow, dateButton, deliveryArrow, deliveryType, deliveryTypeButton, inputEmail,
          inputID, inputLastName, inputMobile, inputName, inputPass, label, licenseArrow,
          licenseType, licenseTypeButton, nextButton, textView10, textView110, textView12,
          textView14);
    }
    // Example: a layout without textView12 passes the first 22 lookups and breaks at the 23rd with
    // id set to textView12's id. The message then ends in that id's resource name, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
