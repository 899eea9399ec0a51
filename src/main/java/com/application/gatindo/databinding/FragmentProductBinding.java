/*
 * Resolves the four required children of the fragment_product layout, two lists, a refresh
 * container and an error text, into typed fields. inflate creates the tree and calls bind. bind
 * looks each child up in turn and throws on the first that is absent. Only a complete set reaches
 * the private constructor, whose root is the layout's LinearLayout.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class FragmentProductBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategoryProduct;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final SwipeRefreshLayout srlProduct;

  @NonNull
  public final TextView tvError;

  /**
   * Private; bind is the only caller, and it calls only once all four children exist.
   */
  private FragmentProductBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCategoryProduct, @NonNull RecyclerView rvProduct,
      @NonNull SwipeRefreshLayout srlProduct, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.rvCategoryProduct = rvCategoryProduct;
    this.rvProduct = rvProduct;
    this.srlProduct = srlProduct;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params for the root even though attachToRoot is false;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // The first missing child view stops the lookup; its id is reported below.
    int id;
    // id is updated before every lookup, so after a break it holds the id of the child that was
    // not found.
    missingId: {
      id = R.id.rvCategoryProduct;
      RecyclerView rvCategoryProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryProduct == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.srlProduct;
      SwipeRefreshLayout srlProduct = ViewBindings.findChildViewById(rootView, id);
      if (srlProduct == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentProductBinding((LinearLayout) rootView, rvCategoryProduct, rvProduct,
          srlProduct, tvError);
    }
    // getResourceName yields the full name, for example one ending in id/tvError, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
