/*
 * Binds the views of the layout_driver_reg_3 layout, whose root is a ScrollView, to typed final
 * fields so callers can reach them without calling findViewById themselves. Control runs from
 * inflate to bind to the private constructor. inflate builds the view tree and may add it to a
 * parent. bind then looks up every required ID under the root and builds the object only when each
 * lookup succeeds. Each field is set once in the constructor, and a missing ID ends binding with a
 * NullPointerException that names that resource.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class LayoutDriverReg3Binding implements ViewBinding {
  /**
   * Root of the inflated tree as received by bind; it stays private and is exposed only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * One of eight TextInputLayout fields (accountNumber, iban and the six input fields), each
   * looked up by an ID of the same spelling.
   */
  @NonNull
  public final TextInputLayout accountNumber;

  /**
   * arPin1 to arPin7 come from the IDs ar_pin1 to ar_pin7; bind requires all seven and checks them
   * in ascending order.
   */
  @NonNull
  public final EditText arPin1;

  @NonNull
  public final EditText arPin2;

  @NonNull
  public final EditText arPin3;

  @NonNull
  public final EditText arPin4;

  @NonNull
  public final EditText arPin5;

  @NonNull
  public final EditText arPin6;

  @NonNull
  public final EditText arPin7;

  @NonNull
  public final TextView bank;

  /**
   * bankButton, carBrandButton, carNameButton and carTypeButton are MaterialCardView fields whose
   * IDs match their names exactly.
   */
  @NonNull
  public final MaterialCardView bankButton;

  /**
   * Bound from brand_arrow; cityArrow, modelArrow and typeArrow are likewise the underscored IDs
   * written in camel case, so renaming an ID changes the field name.
   */
  @NonNull
  public final ImageView brandArrow;

  /**
   * Bound from car_brand, and carName from car_name, while carTypeTxv keeps its ID as written.
   */
  @NonNull
  public final TextView carBrand;

  @NonNull
  public final MaterialCardView carBrandButton;

  @NonNull
  public final TextView carName;

  @NonNull
  public final MaterialCardView carNameButton;

  @NonNull
  public final MaterialCardView carTypeButton;

  @NonNull
  public final TextView carTypeTxv;

  @NonNull
  public final ImageView cityArrow;

  @NonNull
  public final TextInputLayout iban;

  @NonNull
  public final TextInputLayout inputCarNumberAR;

  @NonNull
  public final TextInputLayout inputCarNumberEN;

  @NonNull
  public final TextInputLayout inputColor;

  @NonNull
  public final TextInputLayout inputPassengers;

  @NonNull
  public final TextInputLayout inputSerialNum;

  @NonNull
  public final TextInputLayout inputYear;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView letLbl;

  @NonNull
  public final TextView letLbl2;

  @NonNull
  public final ImageView modelArrow;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * pin1 to pin7 come from the IDs pin1 to pin7 and are checked after the ar_pin group, so a
   * missing pin view is reported only if every ar_pin view was found.
   */
  @NonNull
  public final EditText pin1;

  @NonNull
  public final EditText pin2;

  @NonNull
  public final EditText pin3;

  @NonNull
  public final EditText pin4;

  @NonNull
  public final EditText pin5;

  @NonNull
  public final EditText pin6;

  @NonNull
  public final EditText pin7;

  @NonNull
  public final TextView terms;

  /**
   * textView10, textView7, textView8 and textView88 keep their IDs unchanged; bind looks them up
   * in that order, so a missing textView10 is reported before a missing textView7.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final ImageView typeArrow;

  /**
   * Private, so bind is the only way to get an instance. The arguments are positional and many
   * share a type, so swapping two EditText or TextView arguments in bind's call would still
   * compile but leave fields bound to the wrong views.
   */
  private LayoutDriverReg3Binding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout accountNumber, @NonNull EditText arPin1, @NonNull EditText arPin2,
      @NonNull EditText arPin3, @NonNull EditText arPin4, @NonNull EditText arPin5,
      @NonNull EditText arPin6, @NonNull EditText arPin7, @NonNull TextView bank,
      @NonNull MaterialCardView bankButton, @NonNull ImageView brandArrow,
      @NonNull TextView carBrand, @NonNull MaterialCardView carBrandButton,
      @NonNull TextView carName, @NonNull MaterialCardView carNameButton,
      @NonNull MaterialCardView carTypeButton, @NonNull TextView carTypeTxv,
      @NonNull ImageView cityArrow, @NonNull TextInputLayout iban,
      @NonNull TextInputLayout inputCarNumberAR, @NonNull TextInputLayout inputCarNumberEN,
      @NonNull TextInputLayout inputColor, @NonNull TextInputLayout inputPassengers,
      @NonNull TextInputLayout inputSerialNum, @NonNull TextInputLayout inputYear,
      @NonNull TextView label, @NonNull TextView label2, @NonNull TextView letLbl,
      @NonNull TextView letLbl2, @NonNull ImageView modelArrow, @NonNull MaterialButton nextButton,
      @NonNull EditText pin1, @NonNull EditText pin2, @NonNull EditText pin3,
      @NonNull EditText pin4, @NonNull EditText pin5, @NonNull EditText pin6,
      @NonNull EditText pin7, @NonNull TextView terms, @NonNull TextView textView10,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView88,
      @NonNull ImageView typeArrow) {
    // Every assignment copies one argument into the field of the same name; the annotations
    // promise non-null values, which holds because bind passes only views whose lookup was
    // checked.
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.arPin1 = arPin1;
    this.arPin2 = arPin2;
    this.arPin3 = arPin3;
    this.arPin4 = arPin4;
    this.arPin5 = arPin5;
    this.arPin6 = arPin6;
    this.arPin7 = arPin7;
    this.bank = bank;
    this.bankButton = bankButton;
    this.brandArrow = brandArrow;
    this.carBrand = carBrand;
    this.carBrandButton = carBrandButton;
    this.carName = carName;
    this.carNameButton = carNameButton;
    this.carTypeButton = carTypeButton;
    this.carTypeTxv = carTypeTxv;
    this.cityArrow = cityArrow;
    this.iban = iban;
    this.inputCarNumberAR = inputCarNumberAR;
    this.inputCarNumberEN = inputCarNumberEN;
    this.inputColor = inputColor;
    this.inputPassengers = inputPassengers;
    this.inputSerialNum = inputSerialNum;
    this.inputYear = inputYear;
    this.label = label;
    this.label2 = label2;
    this.letLbl = letLbl;
    this.letLbl2 = letLbl2;
    this.modelArrow = modelArrow;
    this.nextButton = nextButton;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pin5 = pin5;
    this.pin6 = pin6;
    this.pin7 = pin7;
    this.terms = terms;
    this.textView10 = textView10;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView88 = textView88;
    this.typeArrow = typeArrow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind was given, which is the top of the inflated layout,
    // not any parent it was added to.
    return rootView;
  }

  @NonNull
  public static LayoutDriverReg3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes take effect only once the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriverReg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when the caller asks to attach. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind needs the root.
    // Passing parent still lets the inflater create LayoutParams that suit the parent's type.
    View root = inflater.inflate(R.layout.layout_driver_reg_3, parent, false);
    // Precondition: attachToParent must only be true with a non-null parent, since otherwise
    // parent.addView throws a NullPointerException after the layout is already inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree is bound right away, so a layout missing any required ID fails here rather
    // than later when a field is used.
    return bind(root);
  }

  /**
   * rootView must be the ScrollView at the top of this layout. findViewById searches it and all
   * its descendants, so nested views are found, but passing a different root makes the lookups
   * fail or the final cast throw ClassCastException.
   */
  @NonNull
  public static LayoutDriverReg3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Each lookup stores its ID in id before searching, and any null result breaks out of the
    // labelled block past the return to the throw below. For example, if ar_pin1 and ar_pin2 are
    // found but ar_pin3 is not, id still holds R.id.ar_pin3 when control leaves the block, so the
    // error names ar_pin3. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.accountNumber;
      TextInputLayout accountNumber = rootView.findViewById(id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.ar_pin1;
      EditText arPin1 = rootView.findViewById(id);
      if (arPin1 == null) {
        break missingId;
      }

      id = R.id.ar_pin2;
      EditText arPin2 = rootView.findViewById(id);
      if (arPin2 == null) {
        break missingId;
      }

      id = R.id.ar_pin3;
      EditText arPin3 = rootView.findViewById(id);
      if (arPin3 == null) {
        break missingId;
      }

      id = R.id.ar_pin4;
      EditText arPin4 = rootView.findViewById(id);
      if (arPin4 == null) {
        break missingId;
      }

      id = R.id.ar_pin5;
      EditText arPin5 = rootView.findViewById(id);
      if (arPin5 == null) {
        break missingId;
      }

      id = R.id.ar_pin6;
      EditText arPin6 = rootView.findViewById(id);
      if (arPin6 == null) {
        break missingId;
      }

      id = R.id.ar_pin7;
      EditText arPin7 = rootView.findViewById(id);
      if (arPin7 == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = rootView.findViewById(id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bankButton;
      MaterialCardView bankButton = rootView.findViewById(id);
      if (bankButton == null) {
        break missingId;
      }

      id = R.id.brand_arrow;
      ImageView brandArrow = rootView.findViewById(id);
      if (brandArrow == null) {
        break missingId;
      }

      id = R.id.car_brand;
      TextView carBrand = rootView.findViewById(id);
      if (carBrand == null) {
        break missingId;
      }

      id = R.id.carBrandButton;
      MaterialCardView carBrandButton = rootView.findViewById(id);
      if (carBrandButton == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.carNameButton;
      MaterialCardView carNameButton = rootView.findViewById(id);
      if (carNameButton == null) {
        break missingId;
      }

      id = R.id.carTypeButton;
      MaterialCardView carTypeButton = rootView.findViewById(id);
      if (carTypeButton == null) {
        break missingId;
      }

      id = R.id.carTypeTxv;
      TextView carTypeTxv = rootView.findViewById(id);
      if (carTypeTxv == null) {
        break missingId;
      }

      id = R.id.city_arrow;
      ImageView cityArrow = rootView.findViewById(id);
      if (cityArrow == null) {
        break missingId;
      }

      id = R.id.iban;
      TextInputLayout iban = rootView.findViewById(id);
      if (iban == null) {
        break missingId;
      }

      id = R.id.inputCarNumberAR;
      TextInputLayout inputCarNumberAR = rootView.findViewById(id);
      if (inputCarNumberAR == null) {
        break missingId;
      }

      id = R.id.inputCarNumberEN;
      TextInputLayout inputCarNumberEN = rootView.findViewById(id);
      if (inputCarNumberEN == null) {
        break missingId;
      }

      id = R.id.inputColor;
      TextInputLayout inputColor = rootView.findViewById(id);
      if (inputColor == null) {
        break missingId;
      }

      id = R.id.inputPassengers;
      TextInputLayout inputPassengers = rootView.findViewById(id);
      if (inputPassengers == null) {
        break missingId;
      }

      id = R.id.inputSerialNum;
      TextInputLayout inputSerialNum = rootView.findViewById(id);
      if (inputSerialNum == null) {
        break missingId;
      }

      id = R.id.inputYear;
      TextInputLayout inputYear = rootView.findViewById(id);
      if (inputYear == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.letLbl;
      TextView letLbl = rootView.findViewById(id);
      if (letLbl == null) {
        break missingId;
      }

      id = R.id.letLbl2;
      TextView letLbl2 = rootView.findViewById(id);
      if (letLbl2 == null) {
        break missingId;
      }

      id = R.id.model_arrow;
      ImageView modelArrow = rootView.findViewById(id);
      if (modelArrow == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pin1;
      EditText pin1 = rootView.findViewById(id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin2;
      EditText pin2 = rootView.findViewById(id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin3;
      EditText pin3 = rootView.findViewById(id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin4;
      EditText pin4 = rootView.findViewById(id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin5;
      EditText pin5 = rootView.findViewById(id);
      if (pin5 == null) {
        break missingId;
      }

      id = R.id.pin6;
      EditText pin6 = rootView.findViewById(id);
      if (pin6 == null) {
        break missingId;
      }

      id = R.id.pin7;
      EditText pin7 = rootView.findViewById(id);
      if (pin7 == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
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

      id = R.id.textView88;
      TextView textView88 = rootView.findViewById(id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.type_arrow;
      ImageView typeArrow = rootView.findViewById(id);
      if (typeArrow == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root of the wrong type that still
      // contains all the IDs fails here with ClassCastException rather than with the missing-view
      // message. The argument order must match the constructor's parameter list exactly.
      return new LayoutDriverReg3Binding((ScrollView) rootView, accountNumber, arPin1, arPin2,
          arPin3, arPin4, arPin5, arPin6, arPin7, bank, bankButton, brandArrow, carBrand,
          carBrandButton, carName, carNameButton, carTypeButton, carTypeTxv, cityArrow, iban,
          inputCarNumberAR, inputCarNumberEN, inputColor, inputPassengers, inputSerialNum, inputYear,
          label, label2, letLbl, letLbl2, modelArrow, nextButton, pin1, pin2, pin3, pin4, pin5, pin6,
          pin7, terms, textView10, textView7, textView8, textView88, typeArrow);
    }
    // Reached only through a break, so id is the last ID tried. getResourceName turns it into the
    // full package:type/entry name so the message identifies the layout entry, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
