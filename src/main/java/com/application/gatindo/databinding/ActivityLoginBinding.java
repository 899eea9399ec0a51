/*
 * Holds typed references to the login screen's views. inflate builds the view tree and hands it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind looks up each required id under the
 * root, wraps the nested loading view in its own LoadingBinding, and passes everything to the
 * private constructor. A missing id ends in the NullPointerException at the end of bind. A view of
 * the wrong class or a root that is not a ConstraintLayout ends in ClassCastException.
 */
package com.application.gatindo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.gatindo.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for R.layout.activity_login. tvTitlePage and tvSubtitlePage sit inside titlePage but are
 * bound here directly, so `titlePage.run { tvTitlePage.text = .. }` finds them on this binding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The view that inflate produced or bind was given; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etUsername;

  /**
   * A nested binding rather than a view; its root is the view with id loading.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final LinearLayout titlePage;

  @NonNull
  public final TextView tvSubtitlePage;

  @NonNull
  public final TextView tvTitlePage;

  @NonNull
  public final TextView tvVersionCode;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etUsername, @NonNull LoadingBinding loading,
      @NonNull LinearLayout titlePage, @NonNull TextView tvSubtitlePage,
      @NonNull TextView tvTitlePage, @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.loading = loading;
    this.titlePage = titlePage;
    this.tvSubtitlePage = tvSubtitlePage;
    this.tvTitlePage = tvTitlePage;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attached only after inflating, so bind receives this same root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing child view, with id naming it.
    int id;
    // The labeled block lets each failed lookup jump straight to the exception while id still
    // holds the failing id.
    missingId: {
      id = R.id.btnLogin;
      // The generic return is cast at assignment, so a view of another class throws
      // ClassCastException instead of the missing-id message.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // LoadingBinding.bind does its own lookups and can throw for one of its ids before the ids
      // below are checked.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.titlePage;
      LinearLayout titlePage = ViewBindings.findChildViewById(rootView, id);
      if (titlePage == null) {
        break missingId;
      }

      id = R.id.tvSubtitlePage;
      // Found from the root although nested in titlePage, because the search covers all
      // descendants.
      TextView tvSubtitlePage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitlePage == null) {
        break missingId;
      }

      id = R.id.tvTitlePage;
      TextView tvTitlePage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePage == null) {
        break missingId;
      }

      id = R.id.tvVersionCode;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etPassword, etUsername,
          binding_loading, titlePage, tvSubtitlePage, tvTitlePage, tvVersionCode);
    }
    // getResourceName gives package:type/entry, for example com.application.gatindo:id/btnLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
