/*
 * Binds the item_notification layout, a CardView root exposed as both item and getRoot, to an
 * image view and three text views. bind finds four children by ID and throws, naming the first one
 * missing. Both inflate methods end by calling it.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView Pic;

  /**
   * Same object as rootView; bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final CardView item;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView titleTxt;

  private ItemNotificationBinding(@NonNull CardView rootView, @NonNull ImageView Pic,
      @NonNull CardView item, @NonNull TextView messageTxt, @NonNull TextView time,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.Pic = Pic;
    this.item = item;
    this.messageTxt = messageTxt;
    this.time = time;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand when attachToParent is true. A null
    // parent with true fails in addView.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field Pic is filled from the resource ID __pic, so the field name and the ID name
      // differ.
      id = R.id.__pic;
      ImageView Pic = rootView.findViewById(id);
      if (Pic == null) {
        break missingId;
      }

      // Not a lookup, so id still holds R.id.__pic. The cast throws ClassCastException if the root
      // is not a CardView.
      CardView item = (CardView) rootView;

      id = R.id.messageTxt;
      TextView messageTxt = rootView.findViewById(id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      return new ItemNotificationBinding((CardView) rootView, Pic, item, messageTxt, time,
          titleTxt);
    }
    // id names whichever of __pic, messageTxt, time or titleTxt was first found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
