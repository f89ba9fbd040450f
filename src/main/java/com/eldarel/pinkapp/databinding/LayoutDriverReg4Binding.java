/*
 * Holds direct references to the views of the layout_driver_reg_4 layout so callers can use them
 * without repeated lookups. Both inflate overloads build the view tree from
 * R.layout.layout_driver_reg_4 and pass its root to bind. bind looks up each of the 27 required
 * child views by id in a fixed order and hands them all to the private constructor. bind can also
 * be called on a tree inflated elsewhere, as long as its root is a ScrollView and every id is
 * present; otherwise it throws rather than returning a partial binding. The fields are final, so a
 * binding never changes after construction.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.pinkapp.R;

/** View binding for layout_driver_reg_4.xml */
public final class LayoutDriverReg4Binding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; it is typed ScrollView because bind casts the
   * root to that class.
   */
  @NonNull private final ScrollView rootView;

  /**
   * Fields come in five groups of five (auth, driver, id, insurance, pro): a MaterialCardView, a
   * delete ImageView, a FrameLayout section, a thumbnail ImageView and a ShapeableImageView. All
   * of them are non-null once bind returns.
   */
  @NonNull public final MaterialCardView authImageButton;

  @NonNull public final ImageView authImageDelete;

  @NonNull public final FrameLayout authImageSection;

  @NonNull public final ImageView authImageThumbnail;

  @NonNull public final ShapeableImageView authImageView;

  @NonNull public final MaterialCardView driverImageButton;

  @NonNull public final ImageView driverImageDelete;

  @NonNull public final FrameLayout driverImageSection;

  @NonNull public final ImageView driverImageThumbnail;

  @NonNull public final ShapeableImageView driverImageView;

  @NonNull public final MaterialCardView idImageButton;

  @NonNull public final ImageView idImageDelete;

  @NonNull public final FrameLayout idImageSection;

  @NonNull public final ImageView idImageThumbnail;

  @NonNull public final ShapeableImageView idImageView;

  @NonNull public final MaterialCardView insuranceImageButton;

  @NonNull public final ImageView insuranceImageDelete;

  @NonNull public final FrameLayout insuranceImageSection;

  @NonNull public final ShapeableImageView insuranceImageView;

  /**
   * In the insurance group the thumbnail field and its id are named insuranceThumbnail, not
   * insuranceImageThumbnail, so it breaks the prefix-plus-ImageThumbnail pattern of the other four
   * groups.
   */
  @NonNull public final ImageView insuranceThumbnail;

  /**
   * label and nextButton are the only bound views outside the five groups.
   */
  @NonNull public final TextView label;

  @NonNull public final MaterialButton nextButton;

  @NonNull public final MaterialCardView proImageButton;

  @NonNull public final ImageView proImageDelete;

  @NonNull public final FrameLayout proImageSection;

  @NonNull public final ImageView proImageThumbnail;

  @NonNull public final ShapeableImageView proImageView;

  /**
   * Only bind calls this constructor. Many parameters share a type, so swapping two ImageView or
   * FrameLayout arguments would still compile but would bind the wrong views.
   */
  private LayoutDriverReg4Binding(@NonNull final ScrollView rootView,
      @NonNull final MaterialCardView authImageButton, @NonNull final ImageView authImageDelete,
      @NonNull final FrameLayout authImageSection, @NonNull final ImageView authImageThumbnail,
      @NonNull final ShapeableImageView authImageView,
      @NonNull final MaterialCardView driverImageButton,
      @NonNull final ImageView driverImageDelete,
      @NonNull final FrameLayout driverImageSection,
      @NonNull final ImageView driverImageThumbnail,
      @NonNull final ShapeableImageView driverImageView,
      @NonNull final MaterialCardView idImageButton, @NonNull final ImageView idImageDelete,
      @NonNull final FrameLayout idImageSection, @NonNull final ImageView idImageThumbnail,
      @NonNull final ShapeableImageView idImageView,
      @NonNull final MaterialCardView insuranceImageButton,
      @NonNull final ImageView insuranceImageDelete,
      @NonNull final FrameLayout insuranceImageSection,
      @NonNull final ShapeableImageView insuranceImageView,
      @NonNull final ImageView insuranceThumbnail, @NonNull final TextView label,
      @NonNull final MaterialButton nextButton,
      @NonNull final MaterialCardView proImageButton, @NonNull final ImageView proImageDelete,
      @NonNull final FrameLayout proImageSection, @NonNull final ImageView proImageThumbnail,
      @NonNull final ShapeableImageView proImageView) {
    this.rootView = rootView;
    this.authImageButton = authImageButton;
    this.authImageDelete = authImageDelete;
    this.authImageSection = authImageSection;
    this.authImageThumbnail = authImageThumbnail;
    this.authImageView = authImageView;
    this.driverImageButton = driverImageButton;
    this.driverImageDelete = driverImageDelete;
    this.driverImageSection = driverImageSection;
    this.driverImageThumbnail = driverImageThumbnail;
    this.driverImageView = driverImageView;
    this.idImageButton = idImageButton;
    this.idImageDelete = idImageDelete;
    this.idImageSection = idImageSection;
    this.idImageThumbnail = idImageThumbnail;
    this.idImageView = idImageView;
    this.insuranceImageButton = insuranceImageButton;
    this.insuranceImageDelete = insuranceImageDelete;
    this.insuranceImageSection = insuranceImageSection;
    this.insuranceImageView = insuranceImageView;
    this.insuranceThumbnail = insuranceThumbnail;
    this.label = label;
    this.nextButton = nextButton;
    this.proImageButton = proImageButton;
    this.proImageDelete = proImageDelete;
    this.proImageSection = proImageSection;
    this.proImageThumbnail = proImageThumbnail;
    this.proImageView = proImageView;
  }

  /**
   * Returns the ScrollView passed to the constructor; this is the view to attach to a window or
   * parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes are not turned into LayoutParams for a
   * parent, and the caller must add the root to a view group itself.
   */
  @NonNull
  public static LayoutDriverReg4Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriverReg4Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout's own root and not the
    // parent. The parent, when given, is still used to build the root's LayoutParams, and
    // attaching is done by hand below.
    final View root = inflater.inflate(R.layout.layout_driver_reg_4, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. Lookups run in alphabetical order of
   * id name, and that order decides which id is reported when several are missing.
   */
  @NonNull
  public static LayoutDriverReg4Binding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if authImageButton and authImageDelete are found but authImageSection is not, id
      // is R.id.authImageSection at the break, and that is the name in the exception message.
      id = R.id.authImageButton;
      // findViewById is generic, so each assignment casts the result. A view that exists under
      // this id but has another class throws ClassCastException here instead of being reported as
      // missing.
      final MaterialCardView authImageButton = rootView.findViewById(id);
      if (authImageButton == null) {
        break missingId;
      }

      id = R.id.authImageDelete;
      final ImageView authImageDelete = rootView.findViewById(id);
      if (authImageDelete == null) {
        break missingId;
      }

      id = R.id.authImageSection;
      final FrameLayout authImageSection = rootView.findViewById(id);
      if (authImageSection == null) {
        break missingId;
      }

      id = R.id.authImageThumbnail;
      final ImageView authImageThumbnail = rootView.findViewById(id);
      if (authImageThumbnail == null) {
        break missingId;
      }

      id = R.id.authImageView;
      final ShapeableImageView authImageView = rootView.findViewById(id);
      if (authImageView == null) {
        break missingId;
      }

      id = R.id.driverImageButton;
      final MaterialCardView driverImageButton = rootView.findViewById(id);
      if (driverImageButton == null) {
        break missingId;
      }

      id = R.id.driverImageDelete;
      final ImageView driverImageDelete = rootView.findViewById(id);
      if (driverImageDelete == null) {
        break missingId;
      }

      id = R.id.driverImageSection;
      final FrameLayout driverImageSection = rootView.findViewById(id);
      if (driverImageSection == null) {
        break missingId;
      }

      id = R.id.driverImageThumbnail;
      final ImageView driverImageThumbnail = rootView.findViewById(id);
      if (driverImageThumbnail == null) {
        break missingId;
      }

      id = R.id.driverImageView;
      final ShapeableImageView driverImageView = rootView.findViewById(id);
      if (driverImageView == null) {
        break missingId;
      }

      id = R.id.idImageButton;
      final MaterialCardView idImageButton = rootView.findViewById(id);
      if (idImageButton == null) {
        break missingId;
      }

      id = R.id.idImageDelete;
      final ImageView idImageDelete = rootView.findViewById(id);
      if (idImageDelete == null) {
        break missingId;
      }

      id = R.id.idImageSection;
      final FrameLayout idImageSection = rootView.findViewById(id);
      if (idImageSection == null) {
        break missingId;
      }

      id = R.id.idImageThumbnail;
      final ImageView idImageThumbnail = rootView.findViewById(id);
      if (idImageThumbnail == null) {
        break missingId;
      }

      id = R.id.idImageView;
      final ShapeableImageView idImageView = rootView.findViewById(id);
      if (idImageView == null) {
        break missingId;
      }

      id = R.id.insuranceImageButton;
      final MaterialCardView insuranceImageButton = rootView.findViewById(id);
      if (insuranceImageButton == null) {
        break missingId;
      }

      id = R.id.insuranceImageDelete;
      final ImageView insuranceImageDelete = rootView.findViewById(id);
      if (insuranceImageDelete == null) {
        break missingId;
      }

      id = R.id.insuranceImageSection;
      final FrameLayout insuranceImageSection = rootView.findViewById(id);
      if (insuranceImageSection == null) {
        break missingId;
      }

      id = R.id.insuranceImageView;
      final ShapeableImageView insuranceImageView = rootView.findViewById(id);
      if (insuranceImageView == null) {
        break missingId;
      }

      // This id is R.id.insuranceThumbnail, matching the field name, not the ImageThumbnail
      // pattern used in the other groups.
      id = R.id.insuranceThumbnail;
      final ImageView insuranceThumbnail = rootView.findViewById(id);
      if (insuranceThumbnail == null) {
        break missingId;
      }

      // label and nextButton are checked between the insurance and pro groups because of the
      // alphabetical order of their ids.
      id = R.id.label;
      final TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.nextButton;
      final MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.proImageButton;
      final MaterialCardView proImageButton = rootView.findViewById(id);
      if (proImageButton == null) {
        break missingId;
      }

      id = R.id.proImageDelete;
      final ImageView proImageDelete = rootView.findViewById(id);
      if (proImageDelete == null) {
        break missingId;
      }

      id = R.id.proImageSection;
      final FrameLayout proImageSection = rootView.findViewById(id);
      if (proImageSection == null) {
        break missingId;
      }

      id = R.id.proImageThumbnail;
      final ImageView proImageThumbnail = rootView.findViewById(id);
      if (proImageThumbnail == null) {
        break missingId;
      }

      id = R.id.proImageView;
      final ShapeableImageView proImageView = rootView.findViewById(id);
      if (proImageView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. The cast throws ClassCastException if the root
      // is not a ScrollView, and the argument order must match the constructor's parameter order.
      return new LayoutDriverReg4Binding((ScrollView) rootView, authImageButton, authImageDelete,
          authImageSection, authImageThumbnail, authImageView, driverImageButton, driverImageDelete,
          driverImageSection, driverImageThumbnail, driverImageView, idImageButton, idImageDelete,
          idImageSection, idImageThumbnail, idImageView, insuranceImageButton,
          insuranceImageDelete, insuranceImageSection, insuranceImageView, insuranceThumbnail,
          label, nextButton, proImageButton, proImageDelete, proImageSection, proImageThumbnail,
          proImageView);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // which makes the message readable.
    final String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended; no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
