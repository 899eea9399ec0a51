/*
 * Holds direct references to the views of the fragment_checkout layout: a button, three EditTexts,
 * three ImageViews, four RecyclerViews, a NestedScrollView, a total TextView and an included
 * loading layout. Control runs from inflate to bind to the private constructor, with bind checking
 * all fourteen ids in a fixed order and throwing at the first one not found. The loading entry is
 * not kept as a plain View but wrapped in its own LoadingBinding, so callers reach the included
 * layout's views through that nested object. Every field is final and non-null once construction
 * returns.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPayment;

  @NonNull
  public final EditText etCatatan;

  @NonNull
  public final EditText etCustomer;

  @NonNull
  public final EditText etSuratJalan;

  @NonNull
  public final ImageView ivClearCatatan;

  @NonNull
  public final ImageView ivClearCustomer;

  @NonNull
  public final ImageView ivClearSuratJalan;

  /**
   * Typed as LoadingBinding rather than View; it wraps the view found under R.id.loading, and the
   * included layout's views are reached through it.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final RecyclerView rvCartCheckout;

  @NonNull
  public final RecyclerView rvPaymentInfo;

  @NonNull
  public final RecyclerView rvPaymentMethod;

  @NonNull
  public final RecyclerView rvPaymentType;

  @NonNull
  public final NestedScrollView svCheckout;

  @NonNull
  public final TextView tvTotal;

  /**
   * The parameter order matches the field order, and the call in bind must keep it: several
   * arguments share a type, so swapping two RecyclerViews or two EditTexts would still compile but
   * bind the wrong views.
   */
  private FragmentCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPayment, @NonNull EditText etCatatan, @NonNull EditText etCustomer,
      @NonNull EditText etSuratJalan, @NonNull ImageView ivClearCatatan,
      @NonNull ImageView ivClearCustomer, @NonNull ImageView ivClearSuratJalan,
      @NonNull LoadingBinding loading, @NonNull RecyclerView rvCartCheckout,
      @NonNull RecyclerView rvPaymentInfo, @NonNull RecyclerView rvPaymentMethod,
      @NonNull RecyclerView rvPaymentType, @NonNull NestedScrollView svCheckout,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.etCatatan = etCatatan;
    this.etCustomer = etCustomer;
    this.etSuratJalan = etSuratJalan;
    this.ivClearCatatan = ivClearCatatan;
    this.ivClearCustomer = ivClearCustomer;
    this.ivClearSuratJalan = ivClearSuratJalan;
    this.loading = loading;
    this.rvCartCheckout = rvCartCheckout;
    this.rvPaymentInfo = rvPaymentInfo;
    this.rvPaymentMethod = rvPaymentMethod;
    this.rvPaymentType = rvPaymentType;
    this.svCheckout = svCheckout;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type narrows ViewBinding's View to ConstraintLayout, matching the cast made in
    // bind.
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent; the parent
    // only supplies layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the failure path can name the missing view.
    int id;
    // Lookups run in this order and stop at the first miss, so only one missing id is ever
    // reported even if several views are absent.
    missingId: {
      id = R.id.btnPayment;
      AppCompatButton btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.etCatatan;
      EditText etCatatan = ViewBindings.findChildViewById(rootView, id);
      if (etCatatan == null) {
        break missingId;
      }

      id = R.id.etCustomer;
      EditText etCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etCustomer == null) {
        break missingId;
      }

      id = R.id.etSuratJalan;
      EditText etSuratJalan = ViewBindings.findChildViewById(rootView, id);
      if (etSuratJalan == null) {
        break missingId;
      }

      id = R.id.ivClearCatatan;
      ImageView ivClearCatatan = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCatatan == null) {
        break missingId;
      }

      id = R.id.ivClearCustomer;
      ImageView ivClearCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCustomer == null) {
        break missingId;
      }

      id = R.id.ivClearSuratJalan;
      ImageView ivClearSuratJalan = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSuratJalan == null) {
        break missingId;
      }

      id = R.id.loading;
      // This lookup uses a plain View because its concrete type is not needed here; the view is
      // passed straight to LoadingBinding.bind on the next step.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, so anything
      // LoadingBinding.bind throws stops this bind before rvCartCheckout and the later views are
      // searched.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.rvCartCheckout;
      RecyclerView rvCartCheckout = ViewBindings.findChildViewById(rootView, id);
      if (rvCartCheckout == null) {
        break missingId;
      }

      id = R.id.rvPaymentInfo;
      RecyclerView rvPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentInfo == null) {
        break missingId;
      }

      id = R.id.rvPaymentMethod;
      RecyclerView rvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.rvPaymentType;
      RecyclerView rvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentType == null) {
        break missingId;
      }

      id = R.id.svCheckout;
      NestedScrollView svCheckout = ViewBindings.findChildViewById(rootView, id);
      if (svCheckout == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The wrapped binding_loading is passed, not the raw loading view, and the root is cast to
      // ConstraintLayout only after all fourteen lookups succeed.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, btnPayment, etCatatan,
          etCustomer, etSuratJalan, ivClearCatatan, ivClearCustomer, ivClearSuratJalan,
          binding_loading, rvCartCheckout, rvPaymentInfo, rvPaymentMethod, rvPaymentType, svCheckout,
          tvTotal);
    }
    // The name is resolved only on failure; for example, a missing svCheckout produces a message
    // ending in id/svCheckout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
