/*
 * Binds the balance dialog layout, whose root is a FrameLayout, to typed references for its text
 * fields, a dismiss image and an inner LinearLayout. Instances come from inflate, which builds the
 * layout unattached and may add it to a parent, and then from bind. bind resolves the eight child
 * views in a fixed order and either returns the finished object or throws for the first ID it
 * cannot find.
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

import com.eldarel.pinkapp.R;

public final class DialogBalanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appCut;

  /**
   * Bound from the layout ID balance_no_tax; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final TextView balanceNoTax;

  @NonNull
  public final TextView balanceTxt;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final ImageView dismissButton;

  /**
   * This parent field refers to the LinearLayout with ID parent inside the dialog, not to the
   * ViewGroup argument of inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView ridesTotal;

  @NonNull
  public final TextView tax;

  private DialogBalanceBinding(@NonNull FrameLayout rootView, @NonNull TextView appCut,
      @NonNull TextView balanceNoTax, @NonNull TextView balanceTxt, @NonNull TextView currencyTxt,
      @NonNull ImageView dismissButton, @NonNull LinearLayout parent, @NonNull TextView ridesTotal,
      @NonNull TextView tax) {
    this.rootView = rootView;
    this.appCut = appCut;
    this.balanceNoTax = balanceNoTax;
    this.balanceTxt = balanceTxt;
    this.currencyTxt = currencyTxt;
    this.dismissButton = dismissButton;
    this.parent = parent;
    this.ridesTotal = ridesTotal;
    this.tax = tax;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps root as the dialog's FrameLayout;
    // passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBalanceBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error path can report which view was absent.
    int id;
    missingId: {
      id = R.id.appCut;
      TextView appCut = rootView.findViewById(id);
      if (appCut == null) {
        break missingId;
      }

      id = R.id.balance_no_tax;
      TextView balanceNoTax = rootView.findViewById(id);
      if (balanceNoTax == null) {
        break missingId;
      }

      id = R.id.balanceTxt;
      TextView balanceTxt = rootView.findViewById(id);
      if (balanceTxt == null) {
        break missingId;
      }

      id = R.id.currencyTxt;
      TextView currencyTxt = rootView.findViewById(id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      ImageView dismissButton = rootView.findViewById(id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.ridesTotal;
      TextView ridesTotal = rootView.findViewById(id);
      if (ridesTotal == null) {
        break missingId;
      }

      id = R.id.tax;
      TextView tax = rootView.findViewById(id);
      if (tax == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the dialog layout has a different
      // top view.
      return new DialogBalanceBinding((FrameLayout) rootView, appCut, balanceNoTax, balanceTxt,
          currencyTxt, dismissButton, parent, ridesTotal, tax);
    }
    // Example: if appCut through dismissButton are present but parent is absent, id is R.id.parent
    // here, and the message names the parent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
