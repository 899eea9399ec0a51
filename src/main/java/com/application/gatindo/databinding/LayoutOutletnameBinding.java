/*
 * Wraps the layout_outletname layout, whose whole content is a single TextView. inflate builds it
 * and bind stores that root as both getRoot's value and tvOutletName, without any child lookups.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.gatindo.R;

public final class LayoutOutletnameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvOutletName;

  private LayoutOutletnameBinding(@NonNull TextView rootView, @NonNull TextView tvOutletName) {
    this.rootView = rootView;
    this.tvOutletName = tvOutletName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOutletnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the TextView unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOutletnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching occurs only on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_outletname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOutletnameBinding bind(@NonNull View rootView) {
    // With no id lookup to fail, this check is the only guard: a null rootView would otherwise
    // pass the cast below and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to TextView, so a layout with any other root type throws
    // ClassCastException.
    TextView tvOutletName = (TextView) rootView;

    return new LayoutOutletnameBinding((TextView) rootView, tvOutletName);
  }
}
