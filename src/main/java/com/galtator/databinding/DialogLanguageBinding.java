package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewVmosSheetHeaderBinding languageHeader;

  @NonNull
  public final LinearLayout rlEn;

  @NonNull
  public final RadioButton rbEn;

  @NonNull
  public final LinearLayout rlZh;

  @NonNull
  public final RadioButton rbZh;

  @NonNull
  public final LinearLayout rlRu;

  @NonNull
  public final RadioButton rbRu;

  @NonNull
  public final LinearLayout rlKr;

  @NonNull
  public final RadioButton rbKr;

  @NonNull
  public final LinearLayout rlJa;

  @NonNull
  public final RadioButton rbJa;

  @NonNull
  public final LinearLayout rlVi;

  @NonNull
  public final RadioButton rbVi;

  @NonNull
  public final LinearLayout rlHant;

  @NonNull
  public final RadioButton rbHant;

  @NonNull
  public final LinearLayout rlTh;

  @NonNull
  public final RadioButton rbTh;

  @NonNull
  public final LinearLayout rlMs;

  @NonNull
  public final RadioButton rbMs;

  @NonNull
  public final LinearLayout rlAlb;

  @NonNull
  public final RadioButton rbAlb;

  @NonNull
  public final LinearLayout rlId;

  @NonNull
  public final RadioButton rbId;

  @NonNull
  public final LinearLayout rlUr;

  @NonNull
  public final RadioButton rbUr;

  @NonNull
  public final LinearLayout rlFil;

  @NonNull
  public final RadioButton rbFil;

  @NonNull
  public final LinearLayout rlPt;

  @NonNull
  public final RadioButton rbPt;

  @NonNull
  public final LinearLayout rlKm;

  @NonNull
  public final RadioButton rbKm;

  @NonNull
  public final LinearLayout rlFr;

  @NonNull
  public final RadioButton rbFr;

  @NonNull
  public final LinearLayout rlUk;

  @NonNull
  public final RadioButton rbUk;

  @NonNull
  public final LinearLayout rlEs;

  @NonNull
  public final RadioButton rbEs;

  @NonNull
  public final LinearLayout rlTr;

  @NonNull
  public final RadioButton rbTr;

  @NonNull
  public final LinearLayout rlHi;

  @NonNull
  public final RadioButton rbHi;

  @NonNull
  public final LinearLayout rlDe;

  @NonNull
  public final RadioButton rbDe;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ViewVmosSheetHeaderBinding languageHeader,
      @NonNull LinearLayout rlEn,
      @NonNull RadioButton rbEn,
      @NonNull LinearLayout rlZh,
      @NonNull RadioButton rbZh,
      @NonNull LinearLayout rlRu,
      @NonNull RadioButton rbRu,
      @NonNull LinearLayout rlKr,
      @NonNull RadioButton rbKr,
      @NonNull LinearLayout rlJa,
      @NonNull RadioButton rbJa,
      @NonNull LinearLayout rlVi,
      @NonNull RadioButton rbVi,
      @NonNull LinearLayout rlHant,
      @NonNull RadioButton rbHant,
      @NonNull LinearLayout rlTh,
      @NonNull RadioButton rbTh,
      @NonNull LinearLayout rlMs,
      @NonNull RadioButton rbMs,
      @NonNull LinearLayout rlAlb,
      @NonNull RadioButton rbAlb,
      @NonNull LinearLayout rlId,
      @NonNull RadioButton rbId,
      @NonNull LinearLayout rlUr,
      @NonNull RadioButton rbUr,
      @NonNull LinearLayout rlFil,
      @NonNull RadioButton rbFil,
      @NonNull LinearLayout rlPt,
      @NonNull RadioButton rbPt,
      @NonNull LinearLayout rlKm,
      @NonNull RadioButton rbKm,
      @NonNull LinearLayout rlFr,
      @NonNull RadioButton rbFr,
      @NonNull LinearLayout rlUk,
      @NonNull RadioButton rbUk,
      @NonNull LinearLayout rlEs,
      @NonNull RadioButton rbEs,
      @NonNull LinearLayout rlTr,
      @NonNull RadioButton rbTr,
      @NonNull LinearLayout rlHi,
      @NonNull RadioButton rbHi,
      @NonNull LinearLayout rlDe,
      @NonNull RadioButton rbDe,
      @NonNull LinearLayout footer,
      @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.languageHeader = languageHeader;
    this.rlEn = rlEn;
    this.rbEn = rbEn;
    this.rlZh = rlZh;
    this.rbZh = rbZh;
    this.rlRu = rlRu;
    this.rbRu = rbRu;
    this.rlKr = rlKr;
    this.rbKr = rbKr;
    this.rlJa = rlJa;
    this.rbJa = rbJa;
    this.rlVi = rlVi;
    this.rbVi = rbVi;
    this.rlHant = rlHant;
    this.rbHant = rbHant;
    this.rlTh = rlTh;
    this.rbTh = rbTh;
    this.rlMs = rlMs;
    this.rbMs = rbMs;
    this.rlAlb = rlAlb;
    this.rbAlb = rbAlb;
    this.rlId = rlId;
    this.rbId = rbId;
    this.rlUr = rlUr;
    this.rbUr = rbUr;
    this.rlFil = rlFil;
    this.rbFil = rbFil;
    this.rlPt = rlPt;
    this.rbPt = rbPt;
    this.rlKm = rlKm;
    this.rbKm = rbKm;
    this.rlFr = rlFr;
    this.rbFr = rbFr;
    this.rlUk = rlUk;
    this.rbUk = rbUk;
    this.rlEs = rlEs;
    this.rbEs = rbEs;
    this.rlTr = rlTr;
    this.rbTr = rbTr;
    this.rlHi = rlHi;
    this.rbHi = rbHi;
    this.rlDe = rlDe;
    this.rbDe = rbDe;
    this.footer = footer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.language_header;
      View languageHeader = ViewBindings.findChildViewById(rootView, id);
      if (languageHeader == null) {
        break missingId;
      }
      ViewVmosSheetHeaderBinding binding_languageHeader = ViewVmosSheetHeaderBinding.bind(languageHeader);

      id = R.id.rl_en;
      LinearLayout rlEn = ViewBindings.findChildViewById(rootView, id);
      if (rlEn == null) {
        break missingId;
      }

      id = R.id.rb_en;
      RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
      if (rbEn == null) {
        break missingId;
      }

      id = R.id.rl_zh;
      LinearLayout rlZh = ViewBindings.findChildViewById(rootView, id);
      if (rlZh == null) {
        break missingId;
      }

      id = R.id.rb_zh;
      RadioButton rbZh = ViewBindings.findChildViewById(rootView, id);
      if (rbZh == null) {
        break missingId;
      }

      id = R.id.rl_ru;
      LinearLayout rlRu = ViewBindings.findChildViewById(rootView, id);
      if (rlRu == null) {
        break missingId;
      }

      id = R.id.rb_ru;
      RadioButton rbRu = ViewBindings.findChildViewById(rootView, id);
      if (rbRu == null) {
        break missingId;
      }

      id = R.id.rl_kr;
      LinearLayout rlKr = ViewBindings.findChildViewById(rootView, id);
      if (rlKr == null) {
        break missingId;
      }

      id = R.id.rb_kr;
      RadioButton rbKr = ViewBindings.findChildViewById(rootView, id);
      if (rbKr == null) {
        break missingId;
      }

      id = R.id.rl_ja;
      LinearLayout rlJa = ViewBindings.findChildViewById(rootView, id);
      if (rlJa == null) {
        break missingId;
      }

      id = R.id.rb_ja;
      RadioButton rbJa = ViewBindings.findChildViewById(rootView, id);
      if (rbJa == null) {
        break missingId;
      }

      id = R.id.rl_vi;
      LinearLayout rlVi = ViewBindings.findChildViewById(rootView, id);
      if (rlVi == null) {
        break missingId;
      }

      id = R.id.rb_vi;
      RadioButton rbVi = ViewBindings.findChildViewById(rootView, id);
      if (rbVi == null) {
        break missingId;
      }

      id = R.id.rl_hant;
      LinearLayout rlHant = ViewBindings.findChildViewById(rootView, id);
      if (rlHant == null) {
        break missingId;
      }

      id = R.id.rb_hant;
      RadioButton rbHant = ViewBindings.findChildViewById(rootView, id);
      if (rbHant == null) {
        break missingId;
      }

      id = R.id.rl_th;
      LinearLayout rlTh = ViewBindings.findChildViewById(rootView, id);
      if (rlTh == null) {
        break missingId;
      }

      id = R.id.rb_th;
      RadioButton rbTh = ViewBindings.findChildViewById(rootView, id);
      if (rbTh == null) {
        break missingId;
      }

      id = R.id.rl_ms;
      LinearLayout rlMs = ViewBindings.findChildViewById(rootView, id);
      if (rlMs == null) {
        break missingId;
      }

      id = R.id.rb_ms;
      RadioButton rbMs = ViewBindings.findChildViewById(rootView, id);
      if (rbMs == null) {
        break missingId;
      }

      id = R.id.rl_alb;
      LinearLayout rlAlb = ViewBindings.findChildViewById(rootView, id);
      if (rlAlb == null) {
        break missingId;
      }

      id = R.id.rb_alb;
      RadioButton rbAlb = ViewBindings.findChildViewById(rootView, id);
      if (rbAlb == null) {
        break missingId;
      }

      id = R.id.rl_id;
      LinearLayout rlId = ViewBindings.findChildViewById(rootView, id);
      if (rlId == null) {
        break missingId;
      }

      id = R.id.rb_id;
      RadioButton rbId = ViewBindings.findChildViewById(rootView, id);
      if (rbId == null) {
        break missingId;
      }

      id = R.id.rl_ur;
      LinearLayout rlUr = ViewBindings.findChildViewById(rootView, id);
      if (rlUr == null) {
        break missingId;
      }

      id = R.id.rb_ur;
      RadioButton rbUr = ViewBindings.findChildViewById(rootView, id);
      if (rbUr == null) {
        break missingId;
      }

      id = R.id.rl_fil;
      LinearLayout rlFil = ViewBindings.findChildViewById(rootView, id);
      if (rlFil == null) {
        break missingId;
      }

      id = R.id.rb_fil;
      RadioButton rbFil = ViewBindings.findChildViewById(rootView, id);
      if (rbFil == null) {
        break missingId;
      }

      id = R.id.rl_pt;
      LinearLayout rlPt = ViewBindings.findChildViewById(rootView, id);
      if (rlPt == null) {
        break missingId;
      }

      id = R.id.rb_pt;
      RadioButton rbPt = ViewBindings.findChildViewById(rootView, id);
      if (rbPt == null) {
        break missingId;
      }

      id = R.id.rl_km;
      LinearLayout rlKm = ViewBindings.findChildViewById(rootView, id);
      if (rlKm == null) {
        break missingId;
      }

      id = R.id.rb_km;
      RadioButton rbKm = ViewBindings.findChildViewById(rootView, id);
      if (rbKm == null) {
        break missingId;
      }

      id = R.id.rl_fr;
      LinearLayout rlFr = ViewBindings.findChildViewById(rootView, id);
      if (rlFr == null) {
        break missingId;
      }

      id = R.id.rb_fr;
      RadioButton rbFr = ViewBindings.findChildViewById(rootView, id);
      if (rbFr == null) {
        break missingId;
      }

      id = R.id.rl_uk;
      LinearLayout rlUk = ViewBindings.findChildViewById(rootView, id);
      if (rlUk == null) {
        break missingId;
      }

      id = R.id.rb_uk;
      RadioButton rbUk = ViewBindings.findChildViewById(rootView, id);
      if (rbUk == null) {
        break missingId;
      }

      id = R.id.rl_es;
      LinearLayout rlEs = ViewBindings.findChildViewById(rootView, id);
      if (rlEs == null) {
        break missingId;
      }

      id = R.id.rb_es;
      RadioButton rbEs = ViewBindings.findChildViewById(rootView, id);
      if (rbEs == null) {
        break missingId;
      }

      id = R.id.rl_tr;
      LinearLayout rlTr = ViewBindings.findChildViewById(rootView, id);
      if (rlTr == null) {
        break missingId;
      }

      id = R.id.rb_tr;
      RadioButton rbTr = ViewBindings.findChildViewById(rootView, id);
      if (rbTr == null) {
        break missingId;
      }

      id = R.id.rl_hi;
      LinearLayout rlHi = ViewBindings.findChildViewById(rootView, id);
      if (rlHi == null) {
        break missingId;
      }

      id = R.id.rb_hi;
      RadioButton rbHi = ViewBindings.findChildViewById(rootView, id);
      if (rbHi == null) {
        break missingId;
      }

      id = R.id.rl_de;
      LinearLayout rlDe = ViewBindings.findChildViewById(rootView, id);
      if (rlDe == null) {
        break missingId;
      }

      id = R.id.rb_de;
      RadioButton rbDe = ViewBindings.findChildViewById(rootView, id);
      if (rbDe == null) {
        break missingId;
      }

      id = R.id.language_footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogLanguageBinding((LinearLayout) rootView, binding_languageHeader, rlEn, rbEn, rlZh, rbZh, rlRu, rbRu, rlKr, rbKr, rlJa, rbJa, rlVi, rbVi, rlHant, rbHant, rlTh, rbTh, rlMs, rbMs, rlAlb, rbAlb, rlId, rbId, rlUr, rbUr, rlFil, rbFil, rlPt, rbPt, rlKm, rbKm, rlFr, rbFr, rlUk, rbUk, rlEs, rbEs, rlTr, rbTr, rlHi, rbHi, rlDe, rbDe, footer, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
