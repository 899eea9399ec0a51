/*
 * Holds direct references to the six views of the bottomsheet_surat_jalan layout: a TextView, an
 * EditText, two ImageViews, a LinearLayout and a RecyclerView. Either inflate overload inflates
 * the layout and passes its root to bind, which finds each view by id and builds the binding
 * through the private constructor, throwing if any is missing. The binding only stores references;
 * listeners, search handling and the list adapter are left to whoever holds it.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class BottomsheetSuratJalanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bsTitle;

  @NonNull
  public final EditText etSearchQuery;

  @NonNull
  public final ImageView ivAddSuratJalanFromBS;

  @NonNull
  public final ImageView ivDragable;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvSuratJalan;

  private BottomsheetSuratJalanBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bsTitle, @NonNull EditText etSearchQuery,
      @NonNull ImageView ivAddSuratJalanFromBS, @NonNull ImageView ivDragable,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvSuratJalan) {
    this.rootView = rootView;
    this.bsTitle = bsTitle;
    this.etSearchQuery = etSearchQuery;
    this.ivAddSuratJalanFromBS = ivAddSuratJalanFromBS;
    this.ivDragable = ivDragable;
    this.llSearch = llSearch;
    this.rvSuratJalan = rvSuratJalan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The narrowed return type lets callers use RelativeLayout methods on the root without casting
    // it.
    return rootView;
  }

  @NonNull
  public static BottomsheetSuratJalanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached and without parent-derived layout
    // parameters; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSuratJalanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root itself; the parent, when given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.bottomsheet_surat_jalan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSuratJalanBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the failure path can name the missing view.
    int id;
    // The six lookups run in declaration order and fail fast: if ivAddSuratJalanFromBS were
    // missing, the block exits before ivDragable is searched, and the exception names
    // ivAddSuratJalanFromBS.
    missingId: {
      id = R.id.bsTitle;
      TextView bsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsTitle == null) {
        break missingId;
      }

      id = R.id.etSearchQuery;
      EditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (etSearchQuery == null) {
        break missingId;
      }

      id = R.id.ivAddSuratJalanFromBS;
      ImageView ivAddSuratJalanFromBS = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSuratJalanFromBS == null) {
        break missingId;
      }

      id = R.id.ivDragable;
      ImageView ivDragable = ViewBindings.findChildViewById(rootView, id);
      if (ivDragable == null) {
        break missingId;
      }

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

      return new BottomsheetSuratJalanBinding((RelativeLayout) rootView, bsTitle, etSearchQuery,
          ivAddSuratJalanFromBS, ivDragable, llSearch, rvSuratJalan);
    }
    // The resource name is resolved only on this failure path, so a successful bind does no
    // resource lookups beyond the id searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
