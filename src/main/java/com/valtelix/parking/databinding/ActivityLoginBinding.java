/*
 * Binds the login screen layout's seven child views, two of them EditText inputs, to typed fields.
 * inflate builds the layout and passes its root to bind; bind finds each child by id in order,
 * throws naming the first missing id, and otherwise builds the object through the private
 * constructor.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loginLogoLayout;

  @NonNull
  public final TextView loginUserIdHint;

  /**
   * Declared as EditText, so the view under login_user_id_text must be an EditText or a subclass;
   * a plain TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EditText loginUserIdText;

  @NonNull
  public final TextView loginUserLoginBtn;

  @NonNull
  public final TextView loginUserPsdHint;

  /**
   * Same type rule as the id field: login_user_psd_text must inflate to an EditText.
   */
  @NonNull
  public final EditText loginUserPsdText;

  @NonNull
  public final TextView loginVersion;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loginLogoLayout, @NonNull TextView loginUserIdHint,
      @NonNull EditText loginUserIdText, @NonNull TextView loginUserLoginBtn,
      @NonNull TextView loginUserPsdHint, @NonNull EditText loginUserPsdText,
      @NonNull TextView loginVersion) {
    this.rootView = rootView;
    this.loginLogoLayout = loginLogoLayout;
    this.loginUserIdHint = loginUserIdHint;
    this.loginUserIdText = loginUserIdText;
    this.loginUserLoginBtn = loginUserLoginBtn;
    this.loginUserPsdHint = loginUserPsdHint;
    this.loginUserPsdText = loginUserPsdText;
    this.loginVersion = loginVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off and added below only on request, so a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; if login_user_id_text is missing, the first two succeed, id
      // still holds login_user_id_text at the break, and the error names it.
      id = R.id.login_logo_layout;
      RelativeLayout loginLogoLayout = rootView.findViewById(id);
      if (loginLogoLayout == null) {
        break missingId;
      }

      id = R.id.login_user_id_hint;
      TextView loginUserIdHint = rootView.findViewById(id);
      if (loginUserIdHint == null) {
        break missingId;
      }

      id = R.id.login_user_id_text;
      EditText loginUserIdText = rootView.findViewById(id);
      if (loginUserIdText == null) {
        break missingId;
      }

      id = R.id.login_user_login_btn;
      TextView loginUserLoginBtn = rootView.findViewById(id);
      if (loginUserLoginBtn == null) {
        break missingId;
      }

      id = R.id.login_user_psd_hint;
      TextView loginUserPsdHint = rootView.findViewById(id);
      if (loginUserPsdHint == null) {
        break missingId;
      }

      id = R.id.login_user_psd_text;
      EditText loginUserPsdText = rootView.findViewById(id);
      if (loginUserPsdText == null) {
        break missingId;
      }

      id = R.id.login_version;
      TextView loginVersion = rootView.findViewById(id);
      if (loginVersion == null) {
        break missingId;
      }

      // Reached only once all seven lookups are non-null; the cast needs the layout's top view to
      // be a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, loginLogoLayout, loginUserIdHint,
          loginUserIdText, loginUserLoginBtn, loginUserPsdHint, loginUserPsdText, loginVersion);
    }
    // Using the resource name instead of the integer id makes the failing view readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
