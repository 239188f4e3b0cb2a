/*
 * Describes an app or APK file that can be picked for upload: its display name, ApplicationInfo,
 * file path and flags. It is Parcelable, and the Parcel constructor reads fields in the same order
 * writeToParcel writes them. The isSelect flag is mutable and is not written to the Parcel, so a
 * copy rebuilt from a Parcel starts unselected.
 */
package com.galtator.bean.upload;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
    private final String appName;
    private final ApplicationInfo applicationInfo;
    private final String apkPath;
    private final boolean isApk;
    private final boolean unsupported;
    private boolean isSelect;

    public AppInfo(CharSequence appName, ApplicationInfo applicationInfo, String apkPath,
                   boolean isApk, boolean unsupported) {
        // Stored as a String so it can be written with writeString.
        this.appName = appName.toString();
        this.applicationInfo = applicationInfo;
        this.apkPath = apkPath;
        this.isApk = isApk;
        this.unsupported = unsupported;
    }

    public boolean isUnsupported() {
        return false;
    }

    public String getApkPath() {
        return apkPath;
    }

    public CharSequence getAppName() {
        return appName;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public boolean isApk() {
        return isApk;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        // ApplicationInfo is itself Parcelable and is read back with its own class loader.
        dest.writeParcelable(this.applicationInfo, flags);
        dest.writeString(this.apkPath);
        dest.writeByte((byte) (this.isApk ? 1 : 0));
        dest.writeByte((byte) (this.unsupported ? 1 : 0));
    }

    public AppInfo(Parcel in) {
        this.appName = in.readString();
        this.applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        this.apkPath = in.readString();
        // Only a byte of exactly 1 reads back as true, which matches the 1 or 0 that writeToParcel
        // writes.
        this.isApk = in.readByte() == 1;
        this.unsupported = in.readByte() == 1;
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
