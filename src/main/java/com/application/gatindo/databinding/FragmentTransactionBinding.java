/*
 * Exposes the eight required children of the fragment_transaction layout as typed fields: a
 * product search field, an extended cart button, three linear layouts, two lists and a refresh
 * container. inflate builds the tree from that layout and hands the root to bind. bind looks the
 * children up in a fixed order and throws at the first absent one. bind constructs the instance
 * only when all eight are found, and the cast to ConstraintLayout fixes the root type.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentTransactionBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot hands it back to callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchProduct;

  @NonNull
  public final ExtendedFloatingActionButton fabCart;

  /**
   * The field name comes from the view's id in the layout, so it is looked up by R.id.linearLayout
   * like any other child.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llEmptyProduct;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final SwipeRefreshLayout srlProduct;

  /**
   * Private, so only bind builds instances, after every one of the eight children is resolved.
   */
  private FragmentTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchProduct, @NonNull ExtendedFloatingActionButton fabCart,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llEmptyProduct,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvProduct, @NonNull SwipeRefreshLayout srlProduct) {
    this.rootView = rootView;
    this.etSearchProduct = etSearchProduct;
    this.fabCart = fabCart;
    this.linearLayout = linearLayout;
    this.llEmptyProduct = llEmptyProduct;
    this.llSearch = llSearch;
    this.rvCategory = rvCategory;
    this.rvProduct = rvProduct;
    this.srlProduct = srlProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params from it; attaching is
    // done by the addView below instead.
    View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionBinding bind(@NonNull View rootView) {
    // The first missing child view stops the lookup; its id is reported below.
    int id;
    // id is set before each lookup, so after a break it holds the id of the child that was
    // missing, and the later lookups are skipped.
    missingId: {
      id = R.id.etSearchProduct;
      EditText etSearchProduct = ViewBindings.findChildViewById(rootView, id);
      if (etSearchProduct == null) {
        break missingId;
      }

      id = R.id.fabCart;
      ExtendedFloatingActionButton fabCart = ViewBindings.findChildViewById(rootView, id);
      if (fabCart == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // llEmptyProduct is a required child too: if it is absent, bind throws even when the product
      // list is present.
      id = R.id.llEmptyProduct;
      LinearLayout llEmptyProduct = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyProduct == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.srlProduct;
      SwipeRefreshLayout srlProduct = ViewBindings.findChildViewById(rootView, id);
      if (srlProduct == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new FragmentTransactionBinding((ConstraintLayout) rootView, etSearchProduct, fabCart,
          linearLayout, llEmptyProduct, llSearch, rvCategory, rvProduct, srlProduct);
    }
    // getResourceName gives the full resource name, for example one ending in id/fabCart, so the
    // thrown message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
