/*
 * Turns the loading layout into an object with typed fields. Its RelativeLayout root doubles as
 * llLoading, and one LottieAnimationView is found by id beneath it. inflate builds the tree and
 * passes it to bind. If the animation view is absent, a NullPointerException names its id.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.application.gatindo.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llLoading;

  @NonNull
  public final LottieAnimationView lottieLoading;

  private LoadingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llLoading,
      @NonNull LottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false during inflation and done by addView afterwards; a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view.
    int id;
    missingId: {
      // This field is the root itself, so it needs no lookup; the cast fails if the root is not a
      // RelativeLayout.
      RelativeLayout llLoading = (RelativeLayout) rootView;

      // The id is assigned before the search so a failed lookup reports this view's name.
      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // The same root object is stored as both rootView and llLoading.
      return new LoadingBinding((RelativeLayout) rootView, llLoading, lottieLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
