/*
 * Holds typed references to the views of the item_address_type layout, whose top element is an
 * ElasticLayout. inflate builds the tree and passes it to bind, which uses the root itself as item
 * and looks up pic and title by id. It throws with the resource name of the first id that is not
 * found.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;
import com.skydoves.elasticviews.ElasticLayout;

public final class ItemAddressTypeBinding implements ViewBinding {
  @NonNull
  private final ElasticLayout rootView;

  @NonNull
  public final ElasticLayout item;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView title;

  private ItemAddressTypeBinding(@NonNull ElasticLayout rootView, @NonNull ElasticLayout item,
      @NonNull ImageView pic, @NonNull TextView title) {
    this.rootView = rootView;
    this.item = item;
    this.pic = pic;
    this.title = title;
  }

  @Override
  @NonNull
  public ElasticLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root, so bind gets the item view rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_address_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // item is the root itself, so item and getRoot return the same view. This cast runs before
      // any lookup, so a root that is not an ElasticLayout fails at once with ClassCastException.
      ElasticLayout item = (ElasticLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still names whichever of pic
      // or title was missing first.
      id = R.id.pic;
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemAddressTypeBinding((ElasticLayout) rootView, item, pic, title);
    }
    // Reached only through a break; the id becomes a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
