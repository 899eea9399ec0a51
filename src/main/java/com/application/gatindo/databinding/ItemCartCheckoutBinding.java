/*
 * Holds typed references to one checkout cart row. That covers its price and total texts, the
 * borrow button and the quantity block with its -/+ buttons. inflate creates the row and delegates
 * to bind. bind checks nine ids in alphabetical order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing one. The root must
 * be a LinearLayout.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

/**
 * Binding for R.layout.item_cart_checkout; btnAddItem starts a borrow and llCustomQuantity holds
 * the borrowed count with its -/+ buttons.
 */
public final class ItemCartCheckoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; either inflated here or handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatButton btnAddItem;

  @NonNull
  public final AppCompatButton btnRemove;

  /**
   * A container, so its buttons and quantity text are separate fields rather than children reached
   * through it.
   */
  @NonNull
  public final LinearLayout llCustomQuantity;

  @NonNull
  public final TextView tvHarga;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTotalHarga;

  @NonNull
  public final TextView tvTotalItem;

  /**
   * Private; bind is the only caller and has already null-checked every argument.
   */
  private ItemCartCheckoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAdd,
      @NonNull AppCompatButton btnAddItem, @NonNull AppCompatButton btnRemove,
      @NonNull LinearLayout llCustomQuantity, @NonNull TextView tvHarga, @NonNull TextView tvName,
      @NonNull TextView tvQuantity, @NonNull TextView tvTotalHarga, @NonNull TextView tvTotalItem) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddItem = btnAddItem;
    this.btnRemove = btnRemove;
    this.llCustomQuantity = llCustomQuantity;
    this.tvHarga = tvHarga;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvTotalHarga = tvTotalHarga;
    this.tvTotalItem = tvTotalItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the row's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_checkout, parent, false);
    // addView happens after inflation so the parent gets the same view that bind wraps.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartCheckoutBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view, with id naming it.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id still
    // set.
    missingId: {
      id = R.id.btnAdd;
      // findChildViewById searches below rootView; its generic result is cast here, so a wrong
      // view class throws ClassCastException.
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnAddItem;
      AppCompatButton btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      AppCompatButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.llCustomQuantity;
      // Found directly from the root even if the -/+ buttons and quantity text sit inside it.
      LinearLayout llCustomQuantity = ViewBindings.findChildViewById(rootView, id);
      if (llCustomQuantity == null) {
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

      id = R.id.tvQuantity;
      // Lookups continue only while each earlier one succeeded, so later ids are not examined
      // after a miss.
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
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

      // The cast of rootView assumes the layout's root is a LinearLayout.
      return new ItemCartCheckoutBinding((LinearLayout) rootView, btnAdd, btnAddItem, btnRemove,
          llCustomQuantity, tvHarga, tvName, tvQuantity, tvTotalHarga, tvTotalItem);
    }
    // Resolves the failing id to its full name, such as com.application.gatindo:id/tvTotalItem.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name so the missing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
