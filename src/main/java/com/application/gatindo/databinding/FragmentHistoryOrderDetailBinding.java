/*
 * Gives typed access to the sixteen required children of the fragment_history_order_detail layout.
 * inflate builds the tree and hands its root to bind, which looks the children up in a fixed order
 * and stops at the first one that is absent. The child with id loading is an included layout. It
 * is not kept as a plain view but wrapped in a nested LoadingBinding, and that object is stored in
 * the loading field. bind calls the private constructor only after every lookup has succeeded, so
 * each view field of a built instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class FragmentHistoryOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and the cast in bind fixes its type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final ImageView ivVoid;

  @NonNull
  public final LinearLayout llActionButton;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds a nested binding built from the included view with id loading, not that view itself.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final RecyclerView rvPaymentMethod;

  @NonNull
  public final RecyclerView rvProductDetail;

  /**
   * Shares its id name with a field of FragmentHistoryOrderBinding. It is still looked up only
   * inside this layout's root, so the two fields refer to separate views.
   */
  @NonNull
  public final SwipeRefreshLayout srlHistoryOrder;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvNomorSuratJalan;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionRef;

  /**
   * Private, so every instance comes from bind with all sixteen children already resolved.
   */
  private FragmentHistoryOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPrint, @NonNull ImageView ivVoid, @NonNull LinearLayout llActionButton,
      @NonNull LinearLayout llContent, @NonNull LoadingBinding loading,
      @NonNull RecyclerView rvPaymentMethod, @NonNull RecyclerView rvProductDetail,
      @NonNull SwipeRefreshLayout srlHistoryOrder, @NonNull TextView tvAmount,
      @NonNull TextView tvCustomerAddress, @NonNull TextView tvCustomerName,
      @NonNull TextView tvCustomerPhone, @NonNull TextView tvNomorSuratJalan,
      @NonNull TextView tvStatus, @NonNull TextView tvTransactionDate,
      @NonNull TextView tvTransactionRef) {
    this.rootView = rootView;
    this.ivPrint = ivPrint;
    this.ivVoid = ivVoid;
    this.llActionButton = llActionButton;
    this.llContent = llContent;
    this.loading = loading;
    this.rvPaymentMethod = rvPaymentMethod;
    this.rvProductDetail = rvProductDetail;
    this.srlHistoryOrder = srlHistoryOrder;
    this.tvAmount = tvAmount;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvNomorSuratJalan = tvNomorSuratJalan;
    this.tvStatus = tvStatus;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionRef = tvTransactionRef;
  }

  /**
   * Returns the root that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static FragmentHistoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given even when attachToParent is false, so the root's layout params come from
    // it. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_history_order_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing child view stops the lookup; its id is reported below.
    int id;
    // id is set before each lookup. After a break it therefore names exactly the child that was
    // missing, and later children are never searched.
    missingId: {
      id = R.id.ivPrint;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.ivVoid;
      ImageView ivVoid = ViewBindings.findChildViewById(rootView, id);
      if (ivVoid == null) {
        break missingId;
      }

      id = R.id.llActionButton;
      LinearLayout llActionButton = ViewBindings.findChildViewById(rootView, id);
      if (llActionButton == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View, because its type is resolved by
      // LoadingBinding rather than here.
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Anything LoadingBinding.bind throws propagates out of this method before the remaining
      // lookups run.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      // A missing rvPaymentMethod is reported only when every earlier lookup and the nested bind
      // have already succeeded.
      id = R.id.rvPaymentMethod;
      RecyclerView rvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.rvProductDetail;
      RecyclerView rvProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvProductDetail == null) {
        break missingId;
      }

      id = R.id.srlHistoryOrder;
      SwipeRefreshLayout srlHistoryOrder = ViewBindings.findChildViewById(rootView, id);
      if (srlHistoryOrder == null) {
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

      id = R.id.tvCustomerPhone;
      TextView tvCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tvNomorSuratJalan;
      TextView tvNomorSuratJalan = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorSuratJalan == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new FragmentHistoryOrderDetailBinding((ConstraintLayout) rootView, ivPrint, ivVoid,
          llActionButton, llContent, binding_loading, rvPaymentMethod, rvProductDetail,
          srlHistoryOrder, tvAmount, tvCustomerAddress, tvCustomerName, tvCustomerPhone,
          tvNomorSuratJalan, tvStatus, tvTransactionDate, tvTransactionRef);
    }
    // getResourceName maps the id to its full resource name, for example one ending in
    // id/tvStatus, which makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
