/*
 * Holds typed references to the five text views of a read-only order line. inflate creates the
 * line and passes it to bind. bind looks each id up in alphabetical order and stops at the first
 * miss with a NullPointerException naming it. A full set of views, with the root cast to
 * LinearLayout, goes to the private constructor.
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

/**
 * Binding for R.layout.item_cart_checkout_simple, a read-only order line; tvBorrow starts hidden.
 */
public final class ItemCartCheckoutSimpleBinding implements ViewBinding {
  /**
   * The line's root view, as returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound like the others; bind only checks that it exists and does not change its visibility.
   */
  @NonNull
  public final TextView tvBorrow;

  @NonNull
  public final TextView tvHarga;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalHarga;

  @NonNull
  public final TextView tvTotalItem;

  /**
   * Only bind calls this, so every field is non-null once built.
   */
  private ItemCartCheckoutSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBorrow,
      @NonNull TextView tvHarga, @NonNull TextView tvName, @NonNull TextView tvTotalHarga,
      @NonNull TextView tvTotalItem) {
    this.rootView = rootView;
    this.tvBorrow = tvBorrow;
    this.tvHarga = tvHarga;
    this.tvName = tvName;
    this.tvTotalHarga = tvTotalHarga;
    this.tvTotalItem = tvTotalItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartCheckoutSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartCheckoutSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_checkout_simple, parent, false);
    // The view is attached after inflation, so the parent and the binding share it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartCheckoutSimpleBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view, with id naming it.
    int id;
    // Any failed lookup breaks here and reaches the exception with id still naming that view.
    missingId: {
      id = R.id.tvBorrow;
      // A view with this id but of another class throws ClassCastException at this assignment.
      TextView tvBorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrow == null) {
        break missingId;
      }

      id = R.id.tvHarga;
      TextView tvHarga = ViewBindings.findChildViewById(rootView, id);
      if (tvHarga == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTotalHarga;
      TextView tvTotalHarga = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHarga == null) {
        break missingId;
      }

      id = R.id.tvTotalItem;
      TextView tvTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItem == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ItemCartCheckoutSimpleBinding((LinearLayout) rootView, tvBorrow, tvHarga, tvName,
          tvTotalHarga, tvTotalItem);
    }
    // Turns the id into a name like com.application.gatindo:id/tvBorrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
