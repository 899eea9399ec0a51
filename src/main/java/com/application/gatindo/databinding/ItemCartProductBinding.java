/*
 * Holds typed references to a catalogue cell's photo, texts, add button and quantity controls.
 * inflate builds the cell and passes it to bind, which looks up nine ids in alphabetical order.
 * Any missing id makes bind throw a NullPointerException naming the first one. Otherwise the root,
 * cast to LinearLayout, and the found views go to the private constructor. Both btnAddItem and
 * llCustomQuantity must be present whichever one is meant to show.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

/**
 * Binding for R.layout.item_cart_product, a catalogue cell; btnAddItem shows while the product is
 * not in the cart, llCustomQuantity with its -/+ buttons once it is.
 */
public final class ItemCartProductBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cell's outer LinearLayout.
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
   * Bound as an ImageView, so any ImageView subclass in the layout also fits.
   */
  @NonNull
  public final ImageView ivPhoto;

  /**
   * Its -/+ buttons and quantity text are bound directly on this binding, not reached through the
   * container.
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
  public final TextView tvStock;

  /**
   * Private; instances exist only after bind has found every view.
   */
  private ItemCartProductBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAdd,
      @NonNull AppCompatButton btnAddItem, @NonNull AppCompatButton btnRemove,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llCustomQuantity, @NonNull TextView tvHarga,
      @NonNull TextView tvName, @NonNull TextView tvQuantity, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddItem = btnAddItem;
    this.btnRemove = btnRemove;
    this.ivPhoto = ivPhoto;
    this.llCustomQuantity = llCustomQuantity;
    this.tvHarga = tvHarga;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_product, parent, false);
    // Added only after inflation, so the parent receives the view bind wraps.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartProductBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view, with id naming it.
    int id;
    // Every null lookup exits this block early with id holding the failing id, so the constructor
    // is skipped.
    missingId: {
      id = R.id.btnAdd;
      // The result is cast to the declared type here; a mismatching view class throws
      // ClassCastException rather than the missing-id error.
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

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llCustomQuantity;
      // Lookups start at the root, so views nested inside this container are still found by their
      // own ids.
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
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root class throws ClassCastException.
      return new ItemCartProductBinding((LinearLayout) rootView, btnAdd, btnAddItem, btnRemove,
          ivPhoto, llCustomQuantity, tvHarga, tvName, tvQuantity, tvStock);
    }
    // Gives the full name, such as com.application.gatindo:id/ivPhoto, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
