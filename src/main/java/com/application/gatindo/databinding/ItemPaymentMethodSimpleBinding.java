/*
 * Turns the item_payment_method_simple layout into an object with typed fields. Its root is a
 * LinearLayout that doubles as rlPaymentMethod. bind searches only for the amount and
 * payment-method text views beneath it. inflate creates the tree and always finishes through bind.
 * If either text view is missing, a NullPointerException names it.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class ItemPaymentMethodSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlPaymentMethod;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPaymentMethod;

  private ItemPaymentMethodSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlPaymentMethod, @NonNull TextView tvAmount,
      @NonNull TextView tvPaymentMethod) {
    this.rootView = rootView;
    this.rlPaymentMethod = rlPaymentMethod;
    this.tvAmount = tvAmount;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent or attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only yields fitting layout params; addView runs afterwards solely when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_payment_method_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodSimpleBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      // The root is cast before any id is assigned. This is allowed because no break can occur
      // before the next assignment, so id is always set when the error code runs.
      LinearLayout rlPaymentMethod = (LinearLayout) rootView;

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // The same root object fills both rootView and rlPaymentMethod.
      return new ItemPaymentMethodSimpleBinding((LinearLayout) rootView, rlPaymentMethod, tvAmount,
          tvPaymentMethod);
    }
    // Turns the failed id into its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
