/*
 * Maps the fragment_surat_jalan layout to typed fields: a search field, an add button, a search
 * row, a list and its refresh container. The child with id include is wrapped in a nested
 * LoadingBinding and stored in place of the raw view. inflate builds the tree and passes the root
 * to bind. bind resolves the six children in a fixed order, throws at the first absent one, and
 * calls the private constructor only when all are present.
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

public final class FragmentSuratJalanBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchQuery;

  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * Nested binding built from the included view with id include; callers go through it to reach
   * that included layout.
   */
  @NonNull
  public final LoadingBinding include;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvSuratJalan;

  @NonNull
  public final SwipeRefreshLayout srlSuratJalan;

  /**
   * Private, so only bind creates instances, after all six children are resolved.
   */
  private FragmentSuratJalanBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchQuery, @NonNull FloatingActionButton fabAdd,
      @NonNull LoadingBinding include, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvSuratJalan, @NonNull SwipeRefreshLayout srlSuratJalan) {
    this.rootView = rootView;
    this.etSearchQuery = etSearchQuery;
    this.fabAdd = fabAdd;
    this.include = include;
    this.llSearch = llSearch;
    this.rvSuratJalan = rvSuratJalan;
    this.srlSuratJalan = srlSuratJalan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static FragmentSuratJalanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuratJalanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout params from it, while attaching waits for
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_surat_jalan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuratJalanBinding bind(@NonNull View rootView) {
    // The first missing child view stops the lookup; its id is reported below.
    int id;
    // Because id is assigned before each search, after a break it names the child whose lookup
    // returned null.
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
      // Found as a plain View, because the type of the included layout is left to LoadingBinding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Anything thrown by LoadingBinding.bind leaves this method before llSearch and the later
      // views are looked up.
      LoadingBinding binding_include = LoadingBinding.bind(include);

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvSuratJalan;
      RecyclerView rvSuratJalan = ViewBindings.findChildViewById(rootView, id);
      if (rvSuratJalan == null) {
        break missingId;
      }

      id = R.id.srlSuratJalan;
      SwipeRefreshLayout srlSuratJalan = ViewBindings.findChildViewById(rootView, id);
      if (srlSuratJalan == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new FragmentSuratJalanBinding((ConstraintLayout) rootView, etSearchQuery, fabAdd,
          binding_include, llSearch, rvSuratJalan, srlSuratJalan);
    }
    // The full resource name, for example one ending in id/fabAdd, replaces the bare number in the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
