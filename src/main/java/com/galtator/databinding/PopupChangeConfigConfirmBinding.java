package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

/**
 * Holds the views of R.layout.b6, the change-config confirm sheet (ChangeConfigConfirmPopup): the two
 * configurations, the price lines, the keep-data and auto-renew switches and the confirm button.
 */
public final class PopupChangeConfigConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView c;

  @NonNull
  public final ImageView k;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final CheckBox autoRenew;

  @NonNull
  public final LinearLayout u;

  @NonNull
  public final RecyclerView i;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final ImageView d;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView C;

  @NonNull
  public final ImageView A;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final TextView E;

  @NonNull
  public final TextView G;

  @NonNull
  public final TextView D;

  @NonNull
  public final ImageView F;

  @NonNull
  public final ImageView s;

  @NonNull
  public final TextView B;

  @NonNull
  public final TextView v;

  @NonNull
  public final CheckBox j;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView q;

  private PopupChangeConfigConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView c,
      @NonNull ImageView k,
      @NonNull LinearLayout h,
      @NonNull CheckBox autoRenew,
      @NonNull LinearLayout u,
      @NonNull RecyclerView i,
      @NonNull ImageView e,
      @NonNull ImageView f,
      @NonNull ImageView d,
      @NonNull TextView t,
      @NonNull TextView C,
      @NonNull ImageView A,
      @NonNull TextView r,
      @NonNull TextView x,
      @NonNull TextView y,
      @NonNull LinearLayout g,
      @NonNull TextView E,
      @NonNull TextView G,
      @NonNull TextView D,
      @NonNull ImageView F,
      @NonNull ImageView s,
      @NonNull TextView B,
      @NonNull TextView v,
      @NonNull CheckBox j,
      @NonNull TextView p,
      @NonNull TextView o,
      @NonNull TextView q) {
    this.rootView = rootView;
    this.c = c;
    this.k = k;
    this.h = h;
    this.autoRenew = autoRenew;
    this.u = u;
    this.i = i;
    this.e = e;
    this.f = f;
    this.d = d;
    this.t = t;
    this.C = C;
    this.A = A;
    this.r = r;
    this.x = x;
    this.y = y;
    this.g = g;
    this.E = E;
    this.G = G;
    this.D = D;
    this.F = F;
    this.s = s;
    this.B = B;
    this.v = v;
    this.j = j;
    this.p = p;
    this.o = o;
    this.q = q;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChangeConfigConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChangeConfigConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChangeConfigConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_config_confirm_c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_k;
      ImageView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_h;
      LinearLayout h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.auto_renew;
      CheckBox autoRenew = ViewBindings.findChildViewById(rootView, id);
      if (autoRenew == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_u;
      LinearLayout u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_i;
      RecyclerView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_f;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_d;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_C_upper;
      TextView C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_A_upper;
      ImageView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_r;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_x;
      TextView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_y;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_g;
      LinearLayout g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_E_upper;
      TextView E = ViewBindings.findChildViewById(rootView, id);
      if (E == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_G_upper;
      TextView G = ViewBindings.findChildViewById(rootView, id);
      if (G == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_D_upper;
      TextView D = ViewBindings.findChildViewById(rootView, id);
      if (D == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_F_upper;
      ImageView F = ViewBindings.findChildViewById(rootView, id);
      if (F == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_s;
      ImageView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_B_upper;
      TextView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_v;
      TextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_j;
      CheckBox j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.change_config_confirm_q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      return new PopupChangeConfigConfirmBinding((LinearLayout) rootView, c, k, h, autoRenew, u, i, e, f, d, t, C, A, r, x, y, g, E, G, D, F, s, B, v, j, p, o, q);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
