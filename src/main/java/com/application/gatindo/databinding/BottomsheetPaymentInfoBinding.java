/*
 * Holds direct references to the views of the bottomsheet_payment_info layout so callers can use
 * them without their own lookups. Either inflate overload inflates the layout and passes its root
 * to bind, which searches the tree for nine views by id and hands them, with the root, to the
 * private constructor. Every field is final and set once, so a binding stays tied to the one view
 * tree it was built from. If any id is absent, bind throws instead of returning a partly filled
 * object, so every field is non-null once an instance exists.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomsheetPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bsTitle;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etDueDate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDragable;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilDueDate;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private BottomsheetPaymentInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView bsTitle,
      @NonNull AppCompatButton btnSave, @NonNull TextInputEditText etAmount,
      @NonNull TextInputEditText etDueDate, @NonNull ImageView ivClose,
      @NonNull ImageView ivDragable, @NonNull LinearLayout llInput,
      @NonNull TextInputLayout tilAmount, @NonNull TextInputLayout tilDueDate) {
    this.rootView = rootView;
    this.bsTitle = bsTitle;
    this.btnSave = btnSave;
    this.etAmount = etAmount;
    this.etDueDate = etDueDate;
    this.ivClose = ivClose;
    this.ivDragable = ivDragable;
    this.llInput = llInput;
    this.tilAmount = tilAmount;
    this.tilDueDate = tilDueDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type narrows ViewBinding's View to RelativeLayout, matching the cast made in
    // bind.
    return rootView;
  }

  @NonNull
  public static BottomsheetPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root, so the root's
    // layout_ attributes from the XML are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so inflate returns the layout root
    // itself rather than the parent; the parent still supplies layout parameters, and the root is
    // added by hand below when asked.
    View root = inflater.inflate(R.layout.bottomsheet_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPaymentInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the failure path can name the missing view.
    int id;
    // A break from this labeled block skips the return and falls through to the name lookup and
    // throw, so the method has exactly one failing exit.
    missingId: {
      id = R.id.bsTitle;
      // Lookups run in this fixed order and stop at the first miss, so if both etAmount and
      // ivClose were absent, the message would name etAmount only.
      TextView bsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsTitle == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etDueDate;
      TextInputEditText etDueDate = ViewBindings.findChildViewById(rootView, id);
      if (etDueDate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDragable;
      ImageView ivDragable = ViewBindings.findChildViewById(rootView, id);
      if (ivDragable == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tilAmount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.tilDueDate;
      TextInputLayout tilDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tilDueDate == null) {
        break missingId;
      }

      // The cast is reached only after all nine lookups succeed; a root of another type fails here
      // with a ClassCastException rather than the missing-view message.
      return new BottomsheetPaymentInfoBinding((RelativeLayout) rootView, bsTitle, btnSave,
          etAmount, etDueDate, ivClose, ivDragable, llInput, tilAmount, tilDueDate);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
