/*
 * Holds a typed reference to the image view of the item_chat_sender_img layout, whose top element
 * is a FrameLayout. inflate builds the view tree from the layout resource and passes its root to
 * bind. bind finds image by id and pairs it with the root, or throws a NullPointerException whose
 * message names the missing id. Lookups search only this layout's own tree, so the shared id name
 * image does not mix it up with the receiver image layout.
 */
package com.eldarel.pinkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldarel.pinkapp.R;
import com.skydoves.elasticviews.ElasticImageView;

public final class ItemChatSenderImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ElasticImageView image;

  /**
   * Private, so every instance comes from bind with a found image.
   */
  private ItemChatSenderImgBinding(@NonNull FrameLayout rootView, @NonNull ElasticImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSenderImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSenderImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the item root that bind needs instead of the parent.
    View root = inflater.inflate(R.layout.item_chat_sender_img, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSenderImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ElasticImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after image has been found.
      return new ItemChatSenderImgBinding((FrameLayout) rootView, image);
    }
    // Reached only when image is missing; the id becomes its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
