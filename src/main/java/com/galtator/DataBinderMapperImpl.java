/*
 * Maps layout resource ids and root-view tags to binding objects for eleven layouts. getDataBinder
 * turns a resource id into a local constant from 1 to 11 through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the view's tag against the expected "layout/<name>_0" string before building the
 * matching binding class. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString resolves property ids through InnerBrLookup. All
 * three tables are filled once in static initializers and only read afterwards, so the tag strings
 * in the switch and in InnerLayoutIdLookup must stay identical.
 */
package com.galtator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtator.databinding.FragmentAddCloudPhoneBindingImpl;
import com.galtator.databinding.ItemAccountBalanceBindingImpl;
import com.galtator.databinding.ItemCloudCloneBackupItemBindingImpl;
import com.galtator.databinding.ItemCvmChangeRegionBindingImpl;
import com.galtator.databinding.ItemCvmCloudPhoneBindingImpl;
import com.galtator.databinding.ItemCvmGrantPermissionBindingImpl;
import com.galtator.databinding.ItemCvmImageBindingImpl;
import com.galtator.databinding.ItemCvmMiddleImageBindingImpl;
import com.galtator.databinding.ItemCvmRenewBindingImpl;
import com.galtator.databinding.ItemCvmSmallImageBindingImpl;
import com.galtator.databinding.ItemSecKillBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_FRAGMENTADDCLOUDPHONE = 1;

  public static final int LAYOUT_ITEMACCOUNTBALANCE = 2;

  public static final int LAYOUT_ITEMCLOUDCLONEBACKUPITEM = 3;

  public static final int LAYOUT_ITEMCVMCHANGEREGION = 4;

  public static final int LAYOUT_ITEMCVMCLOUDPHONE = 5;

  public static final int LAYOUT_ITEMCVMGRANTPERMISSION = 6;

  public static final int LAYOUT_ITEMCVMIMAGE = 7;

  public static final int LAYOUT_ITEMCVMMIDDLEIMAGE = 8;

  public static final int LAYOUT_ITEMCVMRENEW = 9;

  public static final int LAYOUT_ITEMCVMSMALLIMAGE = 10;

  public static final int LAYOUT_ITEMSECKILL = 11;

  /**
   * SparseIntArray.get returns 0 for an absent key, so 0 means "layout not handled here"; that is
   * why the local constants start at 1 rather than 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_cloud_phone, LAYOUT_FRAGMENTADDCLOUDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_balance, LAYOUT_ITEMACCOUNTBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_clone_backup_item, LAYOUT_ITEMCLOUDCLONEBACKUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cvm_change_region, LAYOUT_ITEMCVMCHANGEREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cvm_cloud_phone, LAYOUT_ITEMCVMCLOUDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cvm_grant_permission, LAYOUT_ITEMCVMGRANTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cvm_image, LAYOUT_ITEMCVMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cvm_middle_image, LAYOUT_ITEMCVMMIDDLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cvm_renew, LAYOUT_ITEMCVMRENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cvm_small_image, LAYOUT_ITEMCVMSMALLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sec_kill, LAYOUT_ITEMSECKILL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_cvm_renew gives 9 and selects the LAYOUT_ITEMCVMRENEW case, while
    // any id not put in the static block gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view of a known layout without a tag is an error and throws, rather than returning null
      // as an unknown layout does.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 11 has a case, and each case either returns a binding or throws, so
      // a known layout never reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTADDCLOUDPHONE: {
          // Only the exact tag with suffix _0 is accepted; a tag belonging to another layout, or
          // any other object, throws IllegalArgumentException naming both the layout and the tag
          // received.
          if ("layout/fragment_add_cloud_phone_0".equals(tag)) {
            return new FragmentAddCloudPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_cloud_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTBALANCE: {
          if ("layout/item_account_balance_0".equals(tag)) {
            return new ItemAccountBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDCLONEBACKUPITEM: {
          if ("layout/item_cloud_clone_backup_item_0".equals(tag)) {
            return new ItemCloudCloneBackupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_clone_backup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCVMCHANGEREGION: {
          if ("layout/item_cvm_change_region_0".equals(tag)) {
            return new ItemCvmChangeRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cvm_change_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCVMCLOUDPHONE: {
          if ("layout/item_cvm_cloud_phone_0".equals(tag)) {
            return new ItemCvmCloudPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cvm_cloud_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCVMGRANTPERMISSION: {
          if ("layout/item_cvm_grant_permission_0".equals(tag)) {
            return new ItemCvmGrantPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cvm_grant_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCVMIMAGE: {
          if ("layout/item_cvm_image_0".equals(tag)) {
            return new ItemCvmImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cvm_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCVMMIDDLEIMAGE: {
          if ("layout/item_cvm_middle_image_0".equals(tag)) {
            return new ItemCvmMiddleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cvm_middle_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCVMRENEW: {
          if ("layout/item_cvm_renew_0".equals(tag)) {
            return new ItemCvmRenewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cvm_renew is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCVMSMALLIMAGE: {
          if ("layout/item_cvm_small_image_0".equals(tag)) {
            return new ItemCvmSmallImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cvm_small_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECKILL: {
          if ("layout/item_sec_kill_0".equals(tag)) {
            return new ItemSecKillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sec_kill is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a null tag throws. Otherwise
    // the method still returns null, since no case here builds a binding from several views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 without consulting the map.
    if (tag == null) {
      return 0;
    }
    // A missing tag gives a null Integer, which is turned into 0; "layout/item_sec_kill_0", for
    // example, gives R.layout.item_sec_kill.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, mapping to "_all" to match BR._all; any other id gives null from
    // SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added, and the list keeps the order in which they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from property id to name, read by convertBrIdToString; the private constructor prevents
   * instances.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  /**
   * Keys must be the same strings that getDataBinder compares tags against; renaming one without
   * the other makes getLayoutId and getDataBinder disagree about a layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/fragment_add_cloud_phone_0", R.layout.fragment_add_cloud_phone);
      sKeys.put("layout/item_account_balance_0", R.layout.item_account_balance);
      sKeys.put("layout/item_cloud_clone_backup_item_0", R.layout.item_cloud_clone_backup_item);
      sKeys.put("layout/item_cvm_change_region_0", R.layout.item_cvm_change_region);
      sKeys.put("layout/item_cvm_cloud_phone_0", R.layout.item_cvm_cloud_phone);
      sKeys.put("layout/item_cvm_grant_permission_0", R.layout.item_cvm_grant_permission);
      sKeys.put("layout/item_cvm_image_0", R.layout.item_cvm_image);
      sKeys.put("layout/item_cvm_middle_image_0", R.layout.item_cvm_middle_image);
      sKeys.put("layout/item_cvm_renew_0", R.layout.item_cvm_renew);
      sKeys.put("layout/item_cvm_small_image_0", R.layout.item_cvm_small_image);
      sKeys.put("layout/item_sec_kill_0", R.layout.item_sec_kill);
    }

    private InnerLayoutIdLookup() {}
  }
}
