/*
 * Binds the fragment_detail_customer layout: an edit button, thirteen TextViews including a
 * heading label, and the root ConstraintLayout, each held in a typed final field. inflate builds
 * the tree and passes it to bind, which searches beneath the root for each id and calls the
 * private constructor only when all are present. The layout has no included sub-binding, so every
 * field is a plain view. A missing view ends bind with a NullPointerException that names its
 * resource id.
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

public final class FragmentDetailCustomerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also stores it as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCustomerEdit;

  /**
   * Same object as rootView, exposed publicly as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvKtp;

  @NonNull
  public final TextView tvLabelDetailCustomer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPostalCode;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvSubDistrict;

  /**
   * Private, so instances come only from bind after every view is null-checked; arguments are
   * stored as given.
   */
  private FragmentDetailCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCustomerEdit, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvAddress, @NonNull TextView tvBirthDate, @NonNull TextView tvCity,
      @NonNull TextView tvDistrict, @NonNull TextView tvEmail, @NonNull TextView tvGender,
      @NonNull TextView tvKtp, @NonNull TextView tvLabelDetailCustomer, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPostalCode, @NonNull TextView tvProvince,
      @NonNull TextView tvSubDistrict) {
    this.rootView = rootView;
    this.btnCustomerEdit = btnCustomerEdit;
    this.rootLayout = rootLayout;
    this.tvAddress = tvAddress;
    this.tvBirthDate = tvBirthDate;
    this.tvCity = tvCity;
    this.tvDistrict = tvDistrict;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvKtp = tvKtp;
    this.tvLabelDetailCustomer = tvLabelDetailCustomer;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPostalCode = tvPostalCode;
    this.tvProvince = tvProvince;
    this.tvSubDistrict = tvSubDistrict;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout because bind casts it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with parent.addView.
   */
  @NonNull
  public static FragmentDetailCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false makes LayoutInflater set the root's layout params from
    // parent without attaching, so the inflated root itself is returned for bind.
    View root = inflater.inflate(R.layout.fragment_detail_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; views are searched below it in a fixed order, and the
   * first one missing stops the search.
   */
  @NonNull
  public static FragmentDetailCustomerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // A break leaves this block for the throw below; only the return at its end produces a
    // binding.
    missingId: {
      // id is set before each lookup, so after a break it holds the id that was not found; if
      // tvCity and tvName are both absent, tvCity is reported since it is checked first.
      id = R.id.btnCustomerEdit;
      AppCompatButton btnCustomerEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerEdit == null) {
        break missingId;
      }

      // Cast right after the first lookup, so a root of another type throws ClassCastException
      // before any TextView is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBirthDate;
      TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDate == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvKtp;
      TextView tvKtp = ViewBindings.findChildViewById(rootView, id);
      if (tvKtp == null) {
        break missingId;
      }

      id = R.id.tvLabelDetailCustomer;
      TextView tvLabelDetailCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDetailCustomer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPostalCode;
      TextView tvPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPostalCode == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tvSubDistrict;
      TextView tvSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDistrict == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private field and
      // is the same object as rootLayout.
      return new FragmentDetailCustomerBinding((ConstraintLayout) rootView, btnCustomerEdit,
          rootLayout, tvAddress, tvBirthDate, tvCity, tvDistrict, tvEmail, tvGender, tvKtp,
          tvLabelDetailCustomer, tvName, tvPhone, tvPostalCode, tvProvince, tvSubDistrict);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: the caller gets either all fields set or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
