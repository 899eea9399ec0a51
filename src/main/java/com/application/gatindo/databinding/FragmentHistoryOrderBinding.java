/*
 * Binds the views of the fragment_history_order layout to typed fields, so callers reach them
 * without repeated lookups. The inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up each of the seven required children by id and only then builds the
 * object through the private constructor. One missing child, or a root that is not a
 * ConstraintLayout, makes bind throw, so a finished instance never holds a null view.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class FragmentHistoryOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etSearchQuery;

  @NonNull
  public final ImageView ivClearDate;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RecyclerView rvHistoryOrder;

  @NonNull
  public final SwipeRefreshLayout srlHistoryOrder;

  /**
   * Private, so instances come only from bind after every child view has been found.
   */
  private FragmentHistoryOrderBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etDate,
      @NonNull EditText etSearchQuery, @NonNull ImageView ivClearDate,
      @NonNull LinearLayout llSearch, @NonNull RelativeLayout rlDate,
      @NonNull RecyclerView rvHistoryOrder, @NonNull SwipeRefreshLayout srlHistoryOrder) {
    this.rootView = rootView;
    this.etDate = etDate;
    this.etSearchQuery = etSearchQuery;
    this.ivClearDate = ivClearDate;
    this.llSearch = llSearch;
    this.rlDate = rlDate;
    this.rvHistoryOrder = rvHistoryOrder;
    this.srlHistoryOrder = srlHistoryOrder;
  }

  /**
   * Returns the same root that bind received, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build layout
    // params for the root from it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_history_order, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryOrderBinding bind(@NonNull View rootView) {
    // The first missing child view stops the lookup; its id is reported below.
    int id;
    // After a break, id still holds the id whose lookup returned null, because each step sets id
    // before it searches.
    missingId: {
      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etSearchQuery;
      EditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etSearchQuery == null) {
        break missingId;
      }

      id = R.id.ivClearDate;
      ImageView ivClearDate = ViewBindings.findChildViewById(rootView, id);
      if (ivClearDate == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rlDate;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rvHistoryOrder;
      RecyclerView rvHistoryOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryOrder == null) {
        break missingId;
      }

      id = R.id.srlHistoryOrder;
      SwipeRefreshLayout srlHistoryOrder = ViewBindings.findChildViewById(rootView, id);
      if (srlHistoryOrder == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentHistoryOrderBinding((ConstraintLayout) rootView, etDate, etSearchQuery,
          ivClearDate, llSearch, rlDate, rvHistoryOrder, srlHistoryOrder);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/rlDate, so the message names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
