/*
 * Turns the item_payment_method layout into an object with typed fields. inflate builds the tree
 * and passes it to bind. bind looks up an image, a LinearLayout and three text views by id.
 * rlPaymentMethod is the root view itself, so it shares its object with getRoot. A
 * NullPointerException naming the id is thrown for the first child that is not found, and then no
 * binding exists.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPaymentMethod;

  @NonNull
  public final LinearLayout llPaymentInfo;

  @NonNull
  public final RelativeLayout rlPaymentMethod;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvPaymentMethod;

  private ItemPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPaymentMethod, @NonNull LinearLayout llPaymentInfo,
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
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false on inflate and calling addView afterwards keeps bind working on the
    // new root whether or not it is attached; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      // Recording id before the lookup is what lets the error path report exactly which view was
      // missing.
      id = R.id.ivPaymentMethod;
      ImageView ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.llPaymentInfo;
      LinearLayout llPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentInfo == null) {
        break missingId;
      }

      // No search is made here: the root doubles as this field, and a root that is not a
      // RelativeLayout throws ClassCastException.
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

      // Reached only when all five lookups succeeded, so every value passed to the constructor is
      // non-null.
      return new ItemPaymentMethodBinding((RelativeLayout) rootView, ivPaymentMethod, llPaymentInfo,
          rlPaymentMethod, tvAmount, tvDueDate, tvPaymentMethod);
    }
    // The message pairs a fixed prefix with the missing view's resource name, for example "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
