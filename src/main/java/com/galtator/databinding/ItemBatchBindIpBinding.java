/*
 * Binds layout B2, a LinearLayout root holding an icon, four LinearLayoutCompat containers, two
 * TextViews and eight AppCompatTextView fields. The inflate overloads create the tree and forward
 * to bind, which performs fifteen child lookups in the same order as the constructor takes its
 * arguments. A missing view is reported by its own resource name, and no partly filled binding is
 * ever built. Callers then write to the value fields directly through the public final references.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class ItemBatchBindIpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The four containers are LinearLayoutCompat views found by id; they are separate objects from
   * the value text fields declared below, and bind requires each of them.
   */
  @NonNull
  public final LinearLayoutCompat ipAddressRow;

  @NonNull
  public final LinearLayoutCompat maskRow;

  @NonNull
  public final LinearLayoutCompat gateway;

  @NonNull
  public final LinearLayoutCompat dns;

  /**
   * statusLabel and hintLabel are typed as plain TextView, unlike the eight value fields that
   * follow, which are bound as AppCompatTextView.
   */
  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView hintLabel;

  /**
   * The eight value fields are all required; if any of their ids is absent from B2, bind throws
   * instead of leaving the field null.
   */
  @NonNull
  public final AppCompatTextView ipAddressValue;

  @NonNull
  public final AppCompatTextView maskValue;

  @NonNull
  public final AppCompatTextView gatewayValue;

  @NonNull
  public final AppCompatTextView dnsValue;

  @NonNull
  public final AppCompatTextView macValue;

  @NonNull
  public final AppCompatTextView speedValue;

  @NonNull
  public final AppCompatTextView statusValue;

  @NonNull
  public final AppCompatTextView remarkValue;

  /**
   * Private, so every instance comes from bind with all sixteen references set; the parameter
   * order matches both the field order and the lookup order in bind.
   */
  private ItemBatchBindIpBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayoutCompat ipAddressRow, @NonNull LinearLayoutCompat maskRow,
      @NonNull LinearLayoutCompat gateway, @NonNull LinearLayoutCompat dns,
      @NonNull TextView statusLabel, @NonNull TextView hintLabel,
      @NonNull AppCompatTextView ipAddressValue, @NonNull AppCompatTextView maskValue,
      @NonNull AppCompatTextView gatewayValue, @NonNull AppCompatTextView dnsValue,
      @NonNull AppCompatTextView macValue, @NonNull AppCompatTextView speedValue,
      @NonNull AppCompatTextView statusValue, @NonNull AppCompatTextView remarkValue) {
    this.rootView = rootView;
    this.icon = icon;
    this.ipAddressRow = ipAddressRow;
    this.maskRow = maskRow;
    this.gateway = gateway;
    this.dns = dns;
    this.statusLabel = statusLabel;
    this.hintLabel = hintLabel;
    this.ipAddressValue = ipAddressValue;
    this.maskValue = maskValue;
    this.gatewayValue = gatewayValue;
    this.dnsValue = dnsValue;
    this.macValue = macValue;
    this.speedValue = speedValue;
    this.statusValue = statusValue;
    this.remarkValue = remarkValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchBindIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchBindIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToRoot false keeps the returned view the row root, so bind can cast it
    // to LinearLayout.
    View root = inflater.inflate(R.layout.B2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchBindIpBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first failed lookup, so later views are not searched once one is
    // missing.
    missingId: {
      // R.id.Yd is the same id ItemBackupBinding binds as its icon; findChildViewById only
      // searches under this rootView, so the two layouts do not interfere.
      id = R.id.Yd;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.Ei;
      LinearLayoutCompat ipAddressRow = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressRow == null) {
        break missingId;
      }

      id = R.id.Fi;
      LinearLayoutCompat maskRow = ViewBindings.findChildViewById(rootView, id);
      if (maskRow == null) {
        break missingId;
      }

      id = R.id.Gi;
      LinearLayoutCompat gateway = ViewBindings.findChildViewById(rootView, id);
      if (gateway == null) {
        break missingId;
      }

      id = R.id.Hi;
      LinearLayoutCompat dns = ViewBindings.findChildViewById(rootView, id);
      if (dns == null) {
        break missingId;
      }

      // From here the ids switch from containers to text views; findChildViewById returns a
      // generic type, so a view of the wrong class in the layout surfaces as ClassCastException at
      // the assignment, not as a missing id.
      id = R.id.RB;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.SE;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.UE;
      AppCompatTextView ipAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressValue == null) {
        break missingId;
      }

      id = R.id.VE;
      AppCompatTextView maskValue = ViewBindings.findChildViewById(rootView, id);
      if (maskValue == null) {
        break missingId;
      }

      id = R.id.WE;
      AppCompatTextView gatewayValue = ViewBindings.findChildViewById(rootView, id);
      if (gatewayValue == null) {
        break missingId;
      }

      id = R.id.XE;
      AppCompatTextView dnsValue = ViewBindings.findChildViewById(rootView, id);
      if (dnsValue == null) {
        break missingId;
      }

      id = R.id.oI;
      AppCompatTextView macValue = ViewBindings.findChildViewById(rootView, id);
      if (macValue == null) {
        break missingId;
      }

      id = R.id.pI;
      AppCompatTextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.qI;
      AppCompatTextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.rI;
      AppCompatTextView remarkValue = ViewBindings.findChildViewById(rootView, id);
      if (remarkValue == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root cast to LinearLayout is the one
      // check not covered by the missing-id path.
      return new ItemBatchBindIpBinding((LinearLayout) rootView, icon, ipAddressRow, maskRow,
          gateway, dns, statusLabel, hintLabel, ipAddressValue, maskValue, gatewayValue, dnsValue,
          macValue, speedValue, statusValue, remarkValue);
    }
    // id still holds the failing lookup's id, for example R.id.UE when the first seven views exist
    // but ipAddressValue does not, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
