/*
 * Turns the item_payment_info layout into an object with typed fields. inflate builds the tree and
 * passes it to bind. bind finds an image, an inner RelativeLayout and three text views by id.
 * rlPaymentMethod is not looked up; it is the root itself, so that field and getRoot return the
 * same view. A missing child stops binding with a NullPointerException that names its id.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class ItemPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPaymentMethod;

  @NonNull
  public final RelativeLayout llPaymentInfo;

  @NonNull
  public final RelativeLayout rlPaymentMethod;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvPaymentMethod;

  private ItemPaymentInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPaymentMethod, @NonNull RelativeLayout llPaymentInfo,
      @NonNull RelativeLayout rlPaymentMethod, @NonNull TextView tvAmount,
      @NonNull TextView tvDueDate, @NonNull TextView tvPaymentMethod) {
    this.rootView = rootView;
    this.ivPaymentMethod = ivPaymentMethod;
    this.llPaymentInfo = llPaymentInfo;
    this.rlPaymentMethod = rlPaymentMethod;
    this.tvAmount = tvAmount;
    this.tvDueDate = tvDueDate;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create matching layout params. Attaching is done
    // separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentInfoBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    // Each lookup sets id first, so a break carries the missing id to the message built below.
    missingId: {
      id = R.id.ivPaymentMethod;
      ImageView ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.llPaymentInfo;
      RelativeLayout llPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentInfo == null) {
        break missingId;
      }

      // This field is the root view itself, cast rather than searched for, so there is nothing to
      // check and id is not reassigned.
      RelativeLayout rlPaymentMethod = (RelativeLayout) rootView;

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; it is the same object
      // already stored as rlPaymentMethod.
      return new ItemPaymentInfoBinding((RelativeLayout) rootView, ivPaymentMethod, llPaymentInfo,
          rlPaymentMethod, tvAmount, tvDueDate, tvPaymentMethod);
    }
    // Only ids that were actually looked up can reach this point, so getResourceName receives a
    // real view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
