/*
 * Inflates or wraps the fragment_renew_proxy layout and exposes its views as public final fields,
 * so callers reach them without their own lookups. Both inflate overloads end in bind. bind
 * resolves 36 views by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names its resource. Only when all 36 are found does bind call the
 * private constructor. The constructor stores those views and then resolves 32 further fields
 * itself with findViewById on the root, ids that bind does not look up. Instances come only from
 * inflate or bind and hold nothing but these view references.
 */
package com.galtator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.galtator.R;

/**
 * Fragment布局的ViewBinding类
 */
public final class FragmentRenewProxyBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayoutCompat, so a root of any other type fails
     * with ClassCastException before this field is ever set.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * Fields from here through proxyPayMethodListTryYearMonthly6Month are the 36 views bind
     * requires. Each is found by findChildViewById and null-checked before the constructor runs,
     * so a built binding holds a non-null view in every one of them.
     */
    @NonNull
    public final AppCompatTextView actionButton;

    /**
     * Typed as the kyleduo SwitchButton class, so the view with this id must be that class or a
     * subclass of it, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final SwitchButton proxyToggleSwitch;

    @NonNull
    public final AppCompatButton proxyItemItemDesc;

    @NonNull
    public final ConstraintLayout proxyItemItemPriceItemName;

    @NonNull
    public final RadioButton proxyItemItemPriceItemPrice;

    @NonNull
    public final LinearLayout proxyItemItemPriceItemPriceCur;

    @NonNull
    public final RadioButton proxyItemItemPriceItemProxyExpireTime;

    @NonNull
    public final RadioGroup proxyItemItemUseTimeLavel;

    @NonNull
    public final ImageView proxyItemItemUseTimeLavelMonth3;

    @NonNull
    public final ImageView proxyItemItemUseTimeLavelMonth6;

    @NonNull
    public final ImageView proxyItemItemUseTimeLavelYear;

    @NonNull
    public final ImageView proxyItemItemUseTimeLavelYear2;

    @NonNull
    public final ImageView proxyItemItemUseTimeLavelYear3;

    @NonNull
    public final ImageView proxyPayMethodListMonth3Img;

    @NonNull
    public final ImageView proxyPayMethodListMonth6Img;

    @NonNull
    public final ImageView proxyPayMethodListYear1Img;

    @NonNull
    public final LinearLayout proxyPayMethodListMonth3AutoRlv;

    @NonNull
    public final LinearLayout proxyPayMethodListYear1AutoRlv;

    @NonNull
    public final ConstraintLayout proxyPayMethodListMonth;

    @NonNull
    public final ConstraintLayout proxyPayMethodListTryYearMonthly;

    @NonNull
    public final RelativeLayout proxyPayMethodListTryYearMonthly3MonthTv;

    @NonNull
    public final RelativeLayout proxyPayMethodListTryYearMonthly6MonthTv;

    @NonNull
    public final RelativeLayout proxyPayMethodListTryYearMonthly7DayTv;

    @NonNull
    public final RelativeLayout proxyPayMethodListTryYearMonthly7DayTv2;

    @NonNull
    public final RelativeLayout proxyPayMethodListTryYearMonthly7DayTv3;

    @NonNull
    public final RelativeLayout proxyPayMethodListTryYearMonthly7DayTv4;

    @NonNull
    public final RelativeLayout proxyPayMethodListTryYearMonthly7DayTv5;

    @NonNull
    public final RelativeLayout proxyPayMethodListTryYearMonthly7DayTv6;

    @NonNull
    public final RecyclerView proxyPayMethodListTryYearMonthly7DayTv7;

    @NonNull
    public final RecyclerView proxyPayMethodListMonth3Text;

    @NonNull
    public final RecyclerView proxyPayMethodListMonth6Text;

    @NonNull
    public final AppCompatTextView proxyPayMethodListMonth6Value;

    /**
     * Typed as plain TextView while its neighbours are AppCompatTextView. An AppCompatTextView
     * under this id still passes the cast, but a plain TextView under one of the neighbouring ids
     * would not.
     */
    @NonNull
    public final TextView proxyPayMethodListMonthText;

    @NonNull
    public final AppCompatTextView proxyPayMethodListMonthly;

    @NonNull
    public final AppCompatTextView proxyPayMethodListTryYearMonthly3Month;

    @NonNull
    public final AppCompatTextView proxyPayMethodListTryYearMonthly6Month;

  /**
   * Fields from tvPrice through ipQuality are not constructor parameters. The constructor fills
   * them itself from the root's tree, and only after the 36 required views have all been
   * confirmed.
   */
  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final SwitchButton switchAutoRenew;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RecyclerView rvIpType;

  @NonNull
  public final RecyclerView rvIpList;

  @NonNull
  public final TextView tvAutoRenew;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final ImageView ivRl1;

  @NonNull
  public final ImageView ivRl2;

  @NonNull
  public final RelativeLayout rlQualityIp1;

  @NonNull
  public final RelativeLayout rlQualityIp2;

  @NonNull
  public final RelativeLayout rlQualityIp3;

  @NonNull
  public final ImageView ivQualityIp1;

  @NonNull
  public final ImageView ivQualityIp2;

  @NonNull
  public final ImageView ivQualityIp3;

  @NonNull
  public final RelativeLayout rlCIp1;

  @NonNull
  public final RelativeLayout rlCIp2;

  @NonNull
  public final ImageView ivCIp1;

  @NonNull
  public final ImageView ivCIp2;

  @NonNull
  public final RadioGroup ipQualityRadioGroup;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RadioButton rbOrdinary;

  @NonNull
  public final RadioButton rbPro;

  @NonNull
  public final RelativeLayout rlAutoRenew;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final TextView ipQuality;
    /**
     * Private, so every instance comes from bind, which has already confirmed each argument. Many
     * parameters share a type, so the order here must match the call in bind exactly: a swapped
     * pair would still compile but would store views under the wrong names.
     */
    private FragmentRenewProxyBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView actionButton, @NonNull SwitchButton proxyToggleSwitch,
            @NonNull AppCompatButton proxyItemItemDesc,
            @NonNull ConstraintLayout proxyItemItemPriceItemName,
            @NonNull RadioButton proxyItemItemPriceItemPrice,
            @NonNull LinearLayout proxyItemItemPriceItemPriceCur,
            @NonNull RadioButton proxyItemItemPriceItemProxyExpireTime,
            @NonNull RadioGroup proxyItemItemUseTimeLavel,
            @NonNull ImageView proxyItemItemUseTimeLavelMonth3,
            @NonNull ImageView proxyItemItemUseTimeLavelMonth6,
            @NonNull ImageView proxyItemItemUseTimeLavelYear,
            @NonNull ImageView proxyItemItemUseTimeLavelYear2,
            @NonNull ImageView proxyItemItemUseTimeLavelYear3,
            @NonNull ImageView proxyPayMethodListMonth3Img,
            @NonNull ImageView proxyPayMethodListMonth6Img,
            @NonNull ImageView proxyPayMethodListYear1Img,
            @NonNull LinearLayout proxyPayMethodListMonth3AutoRlv,
            @NonNull LinearLayout proxyPayMethodListYear1AutoRlv,
            @NonNull ConstraintLayout proxyPayMethodListMonth,
            @NonNull ConstraintLayout proxyPayMethodListTryYearMonthly,
            @NonNull RelativeLayout proxyPayMethodListTryYearMonthly3MonthTv,
            @NonNull RelativeLayout proxyPayMethodListTryYearMonthly6MonthTv,
            @NonNull RelativeLayout proxyPayMethodListTryYearMonthly7DayTv,
            @NonNull RelativeLayout proxyPayMethodListTryYearMonthly7DayTv2,
            @NonNull RelativeLayout proxyPayMethodListTryYearMonthly7DayTv3,
            @NonNull RelativeLayout proxyPayMethodListTryYearMonthly7DayTv4,
            @NonNull RelativeLayout proxyPayMethodListTryYearMonthly7DayTv5,
            @NonNull RelativeLayout proxyPayMethodListTryYearMonthly7DayTv6,
            @NonNull RecyclerView proxyPayMethodListTryYearMonthly7DayTv7,
            @NonNull RecyclerView proxyPayMethodListMonth3Text,
            @NonNull RecyclerView proxyPayMethodListMonth6Text,
            @NonNull AppCompatTextView proxyPayMethodListMonth6Value,
            @NonNull TextView proxyPayMethodListMonthText,
            @NonNull AppCompatTextView proxyPayMethodListMonthly,
            @NonNull AppCompatTextView proxyPayMethodListTryYearMonthly3Month,
            @NonNull AppCompatTextView proxyPayMethodListTryYearMonthly6Month) {
        // Every argument was found by findChildViewById, which searches the root's children and
        // their subtrees but never the root itself, so none of these fields refers to rootView.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.proxyToggleSwitch = proxyToggleSwitch;
        this.proxyItemItemDesc = proxyItemItemDesc;
        this.proxyItemItemPriceItemName = proxyItemItemPriceItemName;
        this.proxyItemItemPriceItemPrice = proxyItemItemPriceItemPrice;
        this.proxyItemItemPriceItemPriceCur = proxyItemItemPriceItemPriceCur;
        this.proxyItemItemPriceItemProxyExpireTime = proxyItemItemPriceItemProxyExpireTime;
        this.proxyItemItemUseTimeLavel = proxyItemItemUseTimeLavel;
        this.proxyItemItemUseTimeLavelMonth3 = proxyItemItemUseTimeLavelMonth3;
        this.proxyItemItemUseTimeLavelMonth6 = proxyItemItemUseTimeLavelMonth6;
        this.proxyItemItemUseTimeLavelYear = proxyItemItemUseTimeLavelYear;
        this.proxyItemItemUseTimeLavelYear2 = proxyItemItemUseTimeLavelYear2;
        this.proxyItemItemUseTimeLavelYear3 = proxyItemItemUseTimeLavelYear3;
        this.proxyPayMethodListMonth3Img = proxyPayMethodListMonth3Img;
        this.proxyPayMethodListMonth6Img = proxyPayMethodListMonth6Img;
        this.proxyPayMethodListYear1Img = proxyPayMethodListYear1Img;
        this.proxyPayMethodListMonth3AutoRlv = proxyPayMethodListMonth3AutoRlv;
        this.proxyPayMethodListYear1AutoRlv = proxyPayMethodListYear1AutoRlv;
        this.proxyPayMethodListMonth = proxyPayMethodListMonth;
        this.proxyPayMethodListTryYearMonthly = proxyPayMethodListTryYearMonthly;
        this.proxyPayMethodListTryYearMonthly3MonthTv = proxyPayMethodListTryYearMonthly3MonthTv;
        this.proxyPayMethodListTryYearMonthly6MonthTv = proxyPayMethodListTryYearMonthly6MonthTv;
        this.proxyPayMethodListTryYearMonthly7DayTv = proxyPayMethodListTryYearMonthly7DayTv;
        this.proxyPayMethodListTryYearMonthly7DayTv2 = proxyPayMethodListTryYearMonthly7DayTv2;
        this.proxyPayMethodListTryYearMonthly7DayTv3 = proxyPayMethodListTryYearMonthly7DayTv3;
        this.proxyPayMethodListTryYearMonthly7DayTv4 = proxyPayMethodListTryYearMonthly7DayTv4;
        this.proxyPayMethodListTryYearMonthly7DayTv5 = proxyPayMethodListTryYearMonthly7DayTv5;
        this.proxyPayMethodListTryYearMonthly7DayTv6 = proxyPayMethodListTryYearMonthly7DayTv6;
        this.proxyPayMethodListTryYearMonthly7DayTv7 = proxyPayMethodListTryYearMonthly7DayTv7;
        this.proxyPayMethodListMonth3Text = proxyPayMethodListMonth3Text;
        this.proxyPayMethodListMonth6Text = proxyPayMethodListMonth6Text;
        this.proxyPayMethodListMonth6Value = proxyPayMethodListMonth6Value;
        this.proxyPayMethodListMonthText = proxyPayMethodListMonthText;
        this.proxyPayMethodListMonthly = proxyPayMethodListMonthly;
        this.proxyPayMethodListTryYearMonthly3Month = proxyPayMethodListTryYearMonthly3Month;
        this.proxyPayMethodListTryYearMonthly6Month = proxyPayMethodListTryYearMonthly6Month;
    // findViewById is generic, so each result is cast to the field's declared type at assignment,
    // and a view of another class under the id throws ClassCastException here. It searches the
    // root and all its descendants and returns the first match. It gives null when no view in the
    // tree carries the id, since nothing before this point requires these ids to be present.
    this.tvPrice = rootView.findViewById(R.id.tv_price);
    this.rvGoods = rootView.findViewById(R.id.rv_goods);
    this.switchAutoRenew = rootView.findViewById(R.id.switch_auto_renew);
    this.tvTip = rootView.findViewById(R.id.tv_tip);
    this.rvIpType = rootView.findViewById(R.id.rv_ip_type);
    this.rvIpList = rootView.findViewById(R.id.rv_ip_list);
    this.tvAutoRenew = rootView.findViewById(R.id.tv_auto_renew);
    this.rl1 = rootView.findViewById(R.id.rl1);
    this.rl2 = rootView.findViewById(R.id.rl2);
    this.ivRl1 = rootView.findViewById(R.id.iv_rl1);
    this.ivRl2 = rootView.findViewById(R.id.iv_rl2);
    this.rlQualityIp1 = rootView.findViewById(R.id.rl_quality_ip1);
    this.rlQualityIp2 = rootView.findViewById(R.id.rl_quality_ip2);
    this.rlQualityIp3 = rootView.findViewById(R.id.rl_quality_ip3);
    this.ivQualityIp1 = rootView.findViewById(R.id.iv_quality_ip1);
    this.ivQualityIp2 = rootView.findViewById(R.id.iv_quality_ip2);
    this.ivQualityIp3 = rootView.findViewById(R.id.iv_quality_ip3);
    // These two fields read ids rl_cip1 and rl_cip2, spelled differently from the field names, so
    // search by the id when tracing them in the layout.
    this.rlCIp1 = rootView.findViewById(R.id.rl_cip1);
    this.rlCIp2 = rootView.findViewById(R.id.rl_cip2);
    this.ivCIp1 = rootView.findViewById(R.id.iv_cip1);
    this.ivCIp2 = rootView.findViewById(R.id.iv_cip2);
    this.ipQualityRadioGroup = rootView.findViewById(R.id.ip_quality_radio_group);
    this.ll3 = rootView.findViewById(R.id.ll3);
    this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
    this.ivCheck = rootView.findViewById(R.id.iv_check);
    // rbOrdinary and rbPro read ids rb_quality_ordinary and rb_quality_pro rather than ids
    // matching their names. Renaming either side alone breaks the link.
    this.rbOrdinary = rootView.findViewById(R.id.rb_quality_ordinary);
    this.rbPro = rootView.findViewById(R.id.rb_quality_pro);
    this.rlAutoRenew = rootView.findViewById(R.id.rl_auto_renew);
    this.ll1 = rootView.findViewById(R.id.ll1);
    this.ll2 = rootView.findViewById(R.id.ll2);
    this.ll4 = rootView.findViewById(R.id.ll4);
    this.ipQuality = rootView.findViewById(R.id.ip_quality);
    }

    /**
     * Narrows the ViewBinding return type to LinearLayoutCompat, so callers get the root's
     * concrete type without a cast. It is the view that inflate created or the one passed to bind.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with no attach. LayoutInflater ignores the layout_* attributes of the
     * root element when it has no parent, so use the three-argument form when those attributes
     * matter.
     */
    @NonNull
    public static FragmentRenewProxyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to LayoutInflater only so it can build LayoutParams of the parent's
     * type from the root's layout_* attributes. Attaching is always false in that call, so the
     * returned binding wraps the inflated root and not the parent, which inflate would return if
     * it had attached.
     */
    @NonNull
    public static FragmentRenewProxyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_renew_proxy, parent, false);
        // Attaching is done by hand with addView, which needs a non-null parent. Passing
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws while the root is already attached
        // to the parent.
        return bind(root);
    }

    /**
     * Builds a binding for a view inflated elsewhere. The labeled block missingId sends every
     * failed lookup to the same error path after it. Checks run in field order and stop at the
     * first miss: if proxyItemItemDesc and proxyPayMethodListMonth were both absent, only
     * proxyItemItemDesc would be named.
     */
    @NonNull
    public static FragmentRenewProxyBinding bind(@NonNull View rootView) {
        // Declared outside the block so the code after it can still read the id of the lookup that
        // failed.
        int id;
        missingId: {
            // findChildViewById returns null at once when rootView is not a ViewGroup, so a root
            // with no children, or a root that is not a ViewGroup, fails here on the first id.
            id = R.id.actionButton;
            // The cast follows the lookup, so a view with this id but of another class throws
            // ClassCastException instead of taking the missing-view path.
            AppCompatTextView actionButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.proxyToggleSwitch;
            SwitchButton proxyToggleSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (proxyToggleSwitch == null) {
                break missingId;
            }

            id = R.id.proxyItemItemDesc;
            AppCompatButton proxyItemItemDesc = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemDesc == null) {
                break missingId;
            }

            id = R.id.proxyItemItemPriceItemName;
            ConstraintLayout proxyItemItemPriceItemName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemPriceItemName == null) {
                break missingId;
            }

            id = R.id.proxyItemItemPriceItemPrice;
            RadioButton proxyItemItemPriceItemPrice = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemPriceItemPrice == null) {
                break missingId;
            }

            id = R.id.proxyItemItemPriceItemPriceCur;
            LinearLayout proxyItemItemPriceItemPriceCur = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemPriceItemPriceCur == null) {
                break missingId;
            }

            id = R.id.proxyItemItemPriceItemProxyExpireTime;
            RadioButton proxyItemItemPriceItemProxyExpireTime = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemPriceItemProxyExpireTime == null) {
                break missingId;
            }

            // The RadioGroup is checked like any other view, and its children are not inspected.
            // The two RadioButtons above are found by id on their own, wherever they sit in the
            // tree.
            id = R.id.proxyItemItemUseTimeLavel;
            RadioGroup proxyItemItemUseTimeLavel = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemUseTimeLavel == null) {
                break missingId;
            }

            id = R.id.proxyItemItemUseTimeLavelMonth3;
            ImageView proxyItemItemUseTimeLavelMonth3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemUseTimeLavelMonth3 == null) {
                break missingId;
            }

            id = R.id.proxyItemItemUseTimeLavelMonth6;
            ImageView proxyItemItemUseTimeLavelMonth6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemUseTimeLavelMonth6 == null) {
                break missingId;
            }

            id = R.id.proxyItemItemUseTimeLavelYear;
            ImageView proxyItemItemUseTimeLavelYear = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemUseTimeLavelYear == null) {
                break missingId;
            }

            id = R.id.proxyItemItemUseTimeLavelYear2;
            ImageView proxyItemItemUseTimeLavelYear2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemUseTimeLavelYear2 == null) {
                break missingId;
            }

            id = R.id.proxyItemItemUseTimeLavelYear3;
            ImageView proxyItemItemUseTimeLavelYear3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (proxyItemItemUseTimeLavelYear3 == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListMonth3Img;
            ImageView proxyPayMethodListMonth3Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListMonth3Img == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListMonth6Img;
            ImageView proxyPayMethodListMonth6Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListMonth6Img == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListYear1Img;
            ImageView proxyPayMethodListYear1Img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListYear1Img == null) {
                break missingId;
            }

            // Like every cast in this method, these accept any subclass of the cast type, since a
            // Java cast checks assignability and not the exact class.
            id = R.id.proxyPayMethodListMonth3AutoRlv;
            LinearLayout proxyPayMethodListMonth3AutoRlv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListMonth3AutoRlv == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListYear1AutoRlv;
            LinearLayout proxyPayMethodListYear1AutoRlv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListYear1AutoRlv == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListMonth;
            ConstraintLayout proxyPayMethodListMonth = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListMonth == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListTryYearMonthly;
            ConstraintLayout proxyPayMethodListTryYearMonthly = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly == null) {
                break missingId;
            }

            // Each step overwrites id before its lookup, so the name reported later is always that
            // of the check that broke, never an earlier one.
            id = R.id.proxyPayMethodListTryYearMonthly3MonthTv;
            RelativeLayout proxyPayMethodListTryYearMonthly3MonthTv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly3MonthTv == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListTryYearMonthly6MonthTv;
            RelativeLayout proxyPayMethodListTryYearMonthly6MonthTv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly6MonthTv == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListTryYearMonthly7DayTv;
            RelativeLayout proxyPayMethodListTryYearMonthly7DayTv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly7DayTv == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListTryYearMonthly7DayTv2;
            RelativeLayout proxyPayMethodListTryYearMonthly7DayTv2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly7DayTv2 == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListTryYearMonthly7DayTv3;
            RelativeLayout proxyPayMethodListTryYearMonthly7DayTv3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly7DayTv3 == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListTryYearMonthly7DayTv4;
            RelativeLayout proxyPayMethodListTryYearMonthly7DayTv4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly7DayTv4 == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListTryYearMonthly7DayTv5;
            RelativeLayout proxyPayMethodListTryYearMonthly7DayTv5 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly7DayTv5 == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListTryYearMonthly7DayTv6;
            RelativeLayout proxyPayMethodListTryYearMonthly7DayTv6 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly7DayTv6 == null) {
                break missingId;
            }

            // This and the next two lookups expect RecyclerView. The binding sets no adapter or
            // layout manager on any of them, so that is left to the code using these fields.
            id = R.id.proxyPayMethodListTryYearMonthly7DayTv7;
            RecyclerView proxyPayMethodListTryYearMonthly7DayTv7 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly7DayTv7 == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListMonth3Text;
            RecyclerView proxyPayMethodListMonth3Text = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListMonth3Text == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListMonth6Text;
            RecyclerView proxyPayMethodListMonth6Text = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListMonth6Text == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListMonth6Value;
            AppCompatTextView proxyPayMethodListMonth6Value = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListMonth6Value == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListMonthText;
            TextView proxyPayMethodListMonthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListMonthText == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListMonthly;
            AppCompatTextView proxyPayMethodListMonthly = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListMonthly == null) {
                break missingId;
            }

            id = R.id.proxyPayMethodListTryYearMonthly3Month;
            AppCompatTextView proxyPayMethodListTryYearMonthly3Month = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly3Month == null) {
                break missingId;
            }

            // Last of the 36 checks; reaching the return below means every earlier lookup was
            // non-null.
            id = R.id.proxyPayMethodListTryYearMonthly6Month;
            AppCompatTextView proxyPayMethodListTryYearMonthly6Month = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (proxyPayMethodListTryYearMonthly6Month == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayoutCompat happens only after all child checks pass.
            // A wrongly typed root whose children are all present therefore throws
            // ClassCastException here, not the missing-view error.
            return new FragmentRenewProxyBinding((LinearLayoutCompat) rootView, actionButton,
                    proxyToggleSwitch, proxyItemItemDesc, proxyItemItemPriceItemName, proxyItemItemPriceItemPrice,
                    proxyItemItemPriceItemPriceCur, proxyItemItemPriceItemProxyExpireTime, proxyItemItemUseTimeLavel,
                    proxyItemItemUseTimeLavelMonth3, proxyItemItemUseTimeLavelMonth6, proxyItemItemUseTimeLavelYear, proxyItemItemUseTimeLavelYear2,
                    proxyItemItemUseTimeLavelYear3, proxyPayMethodListMonth3Img, proxyPayMethodListMonth6Img, proxyPayMethodListYear1Img,
                    proxyPayMethodListMonth3AutoRlv, proxyPayMethodListYear1AutoRlv, proxyPayMethodListMonth, proxyPayMethodListTryYearMonthly,
                    proxyPayMethodListTryYearMonthly3MonthTv, proxyPayMethodListTryYearMonthly6MonthTv, proxyPayMethodListTryYearMonthly7DayTv, proxyPayMethodListTryYearMonthly7DayTv2,
                    proxyPayMethodListTryYearMonthly7DayTv3, proxyPayMethodListTryYearMonthly7DayTv4, proxyPayMethodListTryYearMonthly7DayTv5, proxyPayMethodListTryYearMonthly7DayTv6,
                    proxyPayMethodListTryYearMonthly7DayTv7, proxyPayMethodListMonth3Text, proxyPayMethodListMonth6Text, proxyPayMethodListMonth6Value,
                    proxyPayMethodListMonthText, proxyPayMethodListMonthly, proxyPayMethodListTryYearMonthly3Month, proxyPayMethodListTryYearMonthly6Month);
        }
        // getResourceName gives the full name in package:type/entry form, for example a name
        // ending in id/actionButton when the first lookup failed. It throws
        // Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to recover from a layout lacking a required view must catch
        // NullPointerException, the type thrown here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
