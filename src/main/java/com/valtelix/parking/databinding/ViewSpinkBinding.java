/*
 * Binds the view_spink layout, which holds one SpinKitView, view_spin_kit, under a RelativeLayout
 * root. The inflate overloads inflate the layout and pass it to bind. bind returns the binding
 * when the spinner is found and otherwise throws NullPointerException naming the missing id.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.valtelix.parking.R;

public final class ViewSpinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpinKitView viewSpinKit;

  private ViewSpinkBinding(@NonNull RelativeLayout rootView, @NonNull SpinKitView viewSpinKit) {
    this.rootView = rootView;
    this.viewSpinKit = viewSpinKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. With attachToParent true the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_spink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinkBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.view_spin_kit;
      SpinKitView viewSpinKit = rootView.findViewById(id);
      if (viewSpinKit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ViewSpinkBinding((RelativeLayout) rootView, viewSpinKit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
