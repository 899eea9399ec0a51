/*
 * Turns the item_history_order layout into an object with one typed field per view. inflate builds
 * the view tree and hands it to bind. bind looks up each of the eleven required children by id and
 * passes them, with the root, to the private constructor. bind can also be called directly on a
 * view tree that was inflated elsewhere. Every field is final, so a binding's views are fixed once
 * it is built. If any child is missing, no binding is created and a NullPointerException names the
 * first absent id.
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

public final class ItemHistoryOrderBinding implements ViewBinding {
  /**
   * The inflated root is private and reachable only through getRoot, which returns it already
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBag;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llRef;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvInitialCustomer;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionRef;

  @NonNull
  public final View vDivider;

  /**
   * The constructor is private so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private ItemHistoryOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBag,
      @NonNull LinearLayout llCustomer, @NonNull LinearLayout llRef, @NonNull TextView tvAmount,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerName,
      @NonNull TextView tvInitialCustomer, @NonNull TextView tvStatus,
      @NonNull TextView tvTransactionDate, @NonNull TextView tvTransactionRef,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivBag = ivBag;
    this.llCustomer = llCustomer;
    this.llRef = llRef;
    this.tvAmount = tvAmount;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvInitialCustomer = tvInitialCustomer;
    this.tvStatus = tvStatus;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionRef = tvTransactionRef;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent-derived layout params
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // parent's type. The view is then added by hand only when asked, and in that case parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.item_history_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryOrderBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it. Normal
    // flow never reaches that code, because the block ends in a return.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that could not
      // be found.
      id = R.id.ivBag;
      ImageView ivBag = ViewBindings.findChildViewById(rootView, id);
      if (ivBag == null) {
        break missingId;
      }

      id = R.id.llCustomer;
      LinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.llRef;
      LinearLayout llRef = ViewBindings.findChildViewById(rootView, id);
      if (llRef == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvInitialCustomer;
      TextView tvInitialCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialCustomer == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tvTransactionRef;
      TextView tvTransactionRef = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionRef == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemHistoryOrderBinding((RelativeLayout) rootView, ivBag, llCustomer, llRef,
          tvAmount, tvCustomerAddress, tvCustomerName, tvInitialCustomer, tvStatus,
          tvTransactionDate, tvTransactionRef, vDivider);
    }
    // Converts the numeric id into its resource name, in the package:type/entry form, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
