/*
 * Binds the fragment_notification layout's close button, animation view and two text views to
 * typed fields. inflate builds the tree and passes the root to bind, which resolves the four
 * children in order. bind throws at the first absent child and creates the instance through the
 * private constructor only when all four exist. The root must be a RelativeLayout, because bind
 * casts it to that type.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.application.gatindo.R;

public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCloseNotification;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSuccessMessage;

  /**
   * Private, so only bind creates instances, after all four views are found.
   */
  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCloseNotification,
      @NonNull LottieAnimationView lottieSuccess, @NonNull TextView tvSuccess,
      @NonNull TextView tvSuccessMessage) {
    this.rootView = rootView;
    this.btnCloseNotification = btnCloseNotification;
    this.lottieSuccess = lottieSuccess;
    this.tvSuccess = tvSuccess;
    this.tvSuccessMessage = tvSuccessMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no container layout params.
   */
  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater derive layout params for
    // the root; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // The first missing child view stops the lookup; its id is reported below.
    int id;
    // On a break, id keeps the value set just before the failed lookup, so it identifies the
    // missing child.
    missingId: {
      id = R.id.btnCloseNotification;
      AppCompatButton btnCloseNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotification == null) {
        break missingId;
      }

      id = R.id.lottieSuccess;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentNotificationBinding((RelativeLayout) rootView, btnCloseNotification,
          lottieSuccess, tvSuccess, tvSuccessMessage);
    }
    // Converts the id to a full resource name, such as one ending in id/tvSuccess, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
