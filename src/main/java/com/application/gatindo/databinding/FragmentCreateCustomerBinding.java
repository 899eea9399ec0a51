/*
 * Binds the fragment_create_customer layout and gives each of its named views a typed, non-null
 * field: a create button, twelve text fields each paired with its TextInputLayout, a heading
 * TextView, the root ConstraintLayout and the binding of an included loading view. Callers get an
 * instance from inflate, which builds the tree and passes it on, or from bind when the tree
 * already exists. bind looks each view up by id below the root and calls the private constructor
 * only once every lookup has succeeded. The first missing view ends the lookup with a
 * NullPointerException that names its resource id.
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

public final class FragmentCreateCustomerBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; bind stores this same object in
   * rootLayout as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCreate;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etBirthDate;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etDistrict;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etGender;

  @NonNull
  public final TextInputEditText etKtp;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etPostalCode;

  @NonNull
  public final TextInputEditText etProvince;

  @NonNull
  public final TextInputEditText etSubDistrict;

  /**
   * Holds the binding built from the view with id loading, not that view itself, so views inside
   * the included layout are reached through this object.
   */
  @NonNull
  public final LoadingBinding loading;

  /**
   * Same object as rootView, exposed publicly as a ConstraintLayout field next to the private
   * root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilBirthDate;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilDistrict;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilKtp;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPostalCode;

  @NonNull
  public final TextInputLayout tilProvince;

  @NonNull
  public final TextInputLayout tilSubDistrict;

  @NonNull
  public final TextView tvLabelCustomer;

  /**
   * Private, so instances come only from bind, which null-checks every view before calling it;
   * each argument is stored unchanged in the field of the same name.
   */
  private FragmentCreateCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCreate, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etBirthDate, @NonNull TextInputEditText etCity,
      @NonNull TextInputEditText etDistrict, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etGender, @NonNull TextInputEditText etKtp,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etPostalCode, @NonNull TextInputEditText etProvince,
      @NonNull TextInputEditText etSubDistrict, @NonNull LoadingBinding loading,
      @NonNull ConstraintLayout rootLayout, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilBirthDate, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilDistrict, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilGender, @NonNull TextInputLayout tilKtp,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPhone,
      @NonNull TextInputLayout tilPostalCode, @NonNull TextInputLayout tilProvince,
      @NonNull TextInputLayout tilSubDistrict, @NonNull TextView tvLabelCustomer) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etAddress = etAddress;
    this.etBirthDate = etBirthDate;
    this.etCity = etCity;
    this.etDistrict = etDistrict;
    this.etEmail = etEmail;
    this.etGender = etGender;
    this.etKtp = etKtp;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPostalCode = etPostalCode;
    this.etProvince = etProvince;
    this.etSubDistrict = etSubDistrict;
    this.loading = loading;
    this.rootLayout = rootLayout;
    this.tilAddress = tilAddress;
    this.tilBirthDate = tilBirthDate;
    this.tilCity = tilCity;
    this.tilDistrict = tilDistrict;
    this.tilEmail = tilEmail;
    this.tilGender = tilGender;
    this.tilKtp = tilKtp;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
    this.tilPostalCode = tilPostalCode;
    this.tilProvince = tilProvince;
    this.tilSubDistrict = tilSubDistrict;
    this.tvLabelCustomer = tvLabelCustomer;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout because bind casts it to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller places the returned root itself.
   */
  @NonNull
  public static FragmentCreateCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is handed to parent.addView.
   */
  @NonNull
  public static FragmentCreateCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without attaching it, so the inflated root is what returns and can go to bind.
    View root = inflater.inflate(R.layout.fragment_create_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast below throws ClassCastException once the
   * lookups reach it; views are searched below rootView in a fixed order and the first one missing
   * stops the search.
   */
  @NonNull
  public static FragmentCreateCustomerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    // Only the return at the end of this block yields a binding; every break falls through to the
    // throw after it.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found;
      // with etCity and tilCity both absent, etCity is reported because it is checked first.
      id = R.id.btnCreate;
      AppCompatButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etBirthDate;
      TextInputEditText etBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (etBirthDate == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etDistrict;
      TextInputEditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etGender;
      TextInputEditText etGender = ViewBindings.findChildViewById(rootView, id);
      if (etGender == null) {
        break missingId;
      }

      id = R.id.etKtp;
      TextInputEditText etKtp = ViewBindings.findChildViewById(rootView, id);
      if (etKtp == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPostalCode;
      TextInputEditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.etProvince;
      TextInputEditText etProvince = ViewBindings.findChildViewById(rootView, id);
      if (etProvince == null) {
        break missingId;
      }

      id = R.id.etSubDistrict;
      TextInputEditText etSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etSubDistrict == null) {
        break missingId;
      }

      // Fetched as a plain View because only its binding is kept; a missing loading view breaks
      // out here before LoadingBinding.bind runs.
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      // The root needs no lookup; this cast runs before the til lookups, so a root of another type
      // fails with ClassCastException ahead of any missing til view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tilAddress;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.tilBirthDate;
      TextInputLayout tilBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tilBirthDate == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilDistrict;
      TextInputLayout tilDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tilDistrict == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilGender;
      TextInputLayout tilGender = ViewBindings.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = R.id.tilKtp;
      TextInputLayout tilKtp = ViewBindings.findChildViewById(rootView, id);
      if (tilKtp == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilPostalCode;
      TextInputLayout tilPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPostalCode == null) {
        break missingId;
      }

      id = R.id.tilProvince;
      TextInputLayout tilProvince = ViewBindings.findChildViewById(rootView, id);
      if (tilProvince == null) {
        break missingId;
      }

      id = R.id.tilSubDistrict;
      TextInputLayout tilSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tilSubDistrict == null) {
        break missingId;
      }

      id = R.id.tvLabelCustomer;
      TextView tvLabelCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCustomer == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again for the private field,
      // giving the same object as rootLayout.
      return new FragmentCreateCustomerBinding((ConstraintLayout) rootView, btnCreate, etAddress,
          etBirthDate, etCity, etDistrict, etEmail, etGender, etKtp, etName, etPhone, etPostalCode,
          etProvince, etSubDistrict, binding_loading, rootLayout, tilAddress, tilBirthDate, tilCity,
          tilDistrict, tilEmail, tilGender, tilKtp, tilName, tilPhone, tilPostalCode, tilProvince,
          tilSubDistrict, tvLabelCustomer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of a bare number; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: the caller gets either every field set or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
