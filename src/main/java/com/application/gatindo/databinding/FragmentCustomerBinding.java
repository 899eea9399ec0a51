/*
 * Binds the fragment_customer layout: a search EditText inside a LinearLayout, an add
 * FloatingActionButton, a RecyclerView, a SwipeRefreshLayout and the binding of an included view
 * with id include. inflate builds the tree and hands it to bind, which finds each view by id
 * beneath the root and constructs the binding only when none is missing. The first absent view
 * ends bind with a NullPointerException carrying its resource name.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchQuery;

  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * Holds the binding made from the view with id include, not the raw view.
   */
  @NonNull
  public final LoadingBinding include;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvCustomer;

  @NonNull
  public final SwipeRefreshLayout srlCustomer;

  private FragmentCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchQuery, @NonNull FloatingActionButton fabAdd,
      @NonNull LoadingBinding include, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvCustomer, @NonNull SwipeRefreshLayout srlCustomer) {
    this.rootView = rootView;
    this.etSearchQuery = etSearchQuery;
    this.fabAdd = fabAdd;
    this.include = include;
    this.llSearch = llSearch;
    this.rvCustomer = rvCustomer;
    this.srlCustomer = srlCustomer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is passed to parent.addView after
   * inflating without attaching.
   */
  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the missing view; with fabAdd
    // and rvCustomer both absent, fabAdd is reported as it is checked earlier.
    missingId: {
      id = R.id.etSearchQuery;
      EditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etSearchQuery == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The found view is wrapped right away; only this binding is kept for the include field.
      LoadingBinding binding_include = LoadingBinding.bind(include);

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvCustomer;
      RecyclerView rvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomer == null) {
        break missingId;
      }

      id = R.id.srlCustomer;
      SwipeRefreshLayout srlCustomer = ViewBindings.findChildViewById(rootView, id);
      if (srlCustomer == null) {
        break missingId;
      }

      // Unlike layouts with a rootLayout field, the root is cast only here, so a root that is not
      // a ConstraintLayout throws ClassCastException only after all six lookups succeed.
      return new FragmentCustomerBinding((ConstraintLayout) rootView, etSearchQuery, fabAdd,
          binding_include, llSearch, rvCustomer, srlCustomer);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
