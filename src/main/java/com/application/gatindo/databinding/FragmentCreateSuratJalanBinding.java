/*
 * Binds the fragment_create_surat_jalan layout: a create button, one document-number text field
 * with its TextInputLayout, a heading TextView, the root ConstraintLayout and the binding of an
 * included loading view. inflate builds the tree and passes it to bind, which looks up each view
 * by id and constructs the binding only after all are found. A missing view ends bind with a
 * NullPointerException naming its id.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentCreateSuratJalanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCreate;

  @NonNull
  public final TextInputEditText etNumberDocument;

  /**
   * Binding made from the view with id loading, so that view's inner views are reached through
   * this object.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputLayout tilNumberDocument;

  @NonNull
  public final TextView tvLabelCustomer;

  private FragmentCreateSuratJalanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCreate, @NonNull TextInputEditText etNumberDocument,
      @NonNull LoadingBinding loading, @NonNull ConstraintLayout rootLayout,
      @NonNull TextInputLayout tilNumberDocument, @NonNull TextView tvLabelCustomer) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etNumberDocument = etNumberDocument;
    this.loading = loading;
    this.rootLayout = rootLayout;
    this.tilNumberDocument = tilNumberDocument;
    this.tvLabelCustomer = tvLabelCustomer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateSuratJalanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; inflating with parent but attachToRoot false
   * gives the root parent-based layout params before addView attaches it.
   */
  @NonNull
  public static FragmentCreateSuratJalanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_surat_jalan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateSuratJalanBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // id is updated before every lookup, so on a break it names the view that was absent; if both
    // etNumberDocument and tvLabelCustomer are missing, etNumberDocument is the one reported.
    missingId: {
      id = R.id.btnCreate;
      AppCompatButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.etNumberDocument;
      TextInputEditText etNumberDocument = ViewBindings.findChildViewById(rootView, id);
      if (etNumberDocument == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      // rootLayout is the root itself; this cast throws ClassCastException for a root that is not
      // a ConstraintLayout, before tilNumberDocument is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tilNumberDocument;
      TextInputLayout tilNumberDocument = ViewBindings.findChildViewById(rootView, id);
      if (tilNumberDocument == null) {
        break missingId;
      }

      id = R.id.tvLabelCustomer;
      TextView tvLabelCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCustomer == null) {
        break missingId;
      }

      return new FragmentCreateSuratJalanBinding((ConstraintLayout) rootView, btnCreate,
          etNumberDocument, binding_loading, rootLayout, tilNumberDocument, tvLabelCustomer);
    }
    // Reached only by a break; the numeric id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
