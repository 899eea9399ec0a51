/*
 * Turns the item_surat_jalan layout into an object with typed fields. inflate builds the tree and
 * passes it to bind. bind looks up one LinearLayout and four TextViews by id, in a fixed order,
 * and passes them with the RelativeLayout root to the private constructor. The first lookup that
 * fails aborts binding with a NullPointerException naming that id. Any later views are not
 * searched.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class ItemSuratJalanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llInitialSuratJalan;

  @NonNull
  public final TextView tvDocumentDate;

  @NonNull
  public final TextView tvDocumentNumber;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvInitialSuratJalan;

  private ItemSuratJalanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llInitialSuratJalan, @NonNull TextView tvDocumentDate,
      @NonNull TextView tvDocumentNumber, @NonNull TextView tvEdit,
      @NonNull TextView tvInitialSuratJalan) {
    this.rootView = rootView;
    this.llInitialSuratJalan = llInitialSuratJalan;
    this.tvDocumentDate = tvDocumentDate;
    this.tvDocumentNumber = tvDocumentNumber;
    this.tvEdit = tvEdit;
    this.tvInitialSuratJalan = tvInitialSuratJalan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuratJalanBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a free-standing root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuratJalanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView is called separately,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_surat_jalan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuratJalanBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      // Setting id before each search keeps the most recent attempted id ready for the error
      // message if that search fails.
      id = R.id.llInitialSuratJalan;
      LinearLayout llInitialSuratJalan = ViewBindings.findChildViewById(rootView, id);
      if (llInitialSuratJalan == null) {
        break missingId;
      }

      id = R.id.tvDocumentDate;
      TextView tvDocumentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentDate == null) {
        break missingId;
      }

      id = R.id.tvDocumentNumber;
      TextView tvDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentNumber == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvInitialSuratJalan;
      TextView tvInitialSuratJalan = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialSuratJalan == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new ItemSuratJalanBinding((RelativeLayout) rootView, llInitialSuratJalan,
          tvDocumentDate, tvDocumentNumber, tvEdit, tvInitialSuratJalan);
    }
    // Turns the recorded id into its resource name so the thrown message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
