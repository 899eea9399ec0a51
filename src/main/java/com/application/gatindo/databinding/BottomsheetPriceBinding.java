/*
 * Holds direct references to the title TextView, the ivDragable image and the rvPrice RecyclerView
 * of the bottomsheet_price layout. Either inflate overload inflates the layout and hands its root
 * to bind, which looks up the three views by id and builds the binding through the private
 * constructor, throwing if any one is missing.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;

public final class BottomsheetPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bsTitle;

  @NonNull
  public final ImageView ivDragable;

  @NonNull
  public final RecyclerView rvPrice;

  private BottomsheetPriceBinding(@NonNull RelativeLayout rootView, @NonNull TextView bsTitle,
      @NonNull ImageView ivDragable, @NonNull RecyclerView rvPrice) {
    this.rootView = rootView;
    this.bsTitle = bsTitle;
    this.ivDragable = ivDragable;
    this.rvPrice = rvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are built for the root, so the caller must supply
    // them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent; the parent
    // only provides layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.bottomsheet_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPriceBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the failure path can name the missing view.
    int id;
    // Ids are checked in the order bsTitle, ivDragable, rvPrice, and the first one not found ends
    // the block, so the error names only that id.
    missingId: {
      id = R.id.bsTitle;
      TextView bsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bsTitle == null) {
        break missingId;
      }

      id = R.id.ivDragable;
      ImageView ivDragable = ViewBindings.findChildViewById(rootView, id);
      if (ivDragable == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups pass, so a root of another
      // type throws ClassCastException here instead.
      return new BottomsheetPriceBinding((RelativeLayout) rootView, bsTitle, ivDragable, rvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
