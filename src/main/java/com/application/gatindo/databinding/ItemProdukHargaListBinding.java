/*
 * Turns the item_produk_harga_list layout into an object with typed fields. The ConstraintLayout
 * root doubles as clHistoryOrder, and the one TextView, tvPrice, is found by id. inflate builds
 * the tree and hands it to bind. If tvPrice is missing, a NullPointerException names its id.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class ItemProdukHargaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHistoryOrder;

  @NonNull
  public final TextView tvPrice;

  private ItemProdukHargaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHistoryOrder, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clHistoryOrder = clHistoryOrder;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdukHargaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root built with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdukHargaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, and only when attachToParent is true; a null
    // parent then fails at addView.
    View root = inflater.inflate(R.layout.item_produk_harga_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdukHargaListBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      // This field is the root itself, cast rather than searched for. The cast happens before id
      // is first set, which is allowed because no break can run first.
      ConstraintLayout clHistoryOrder = (ConstraintLayout) rootView;

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Both rootView and clHistoryOrder receive the same ConstraintLayout instance.
      return new ItemProdukHargaListBinding((ConstraintLayout) rootView, clHistoryOrder, tvPrice);
    }
    // Reached only when tvPrice was not found, so the name reported is always that view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
