package com.midetro.applogic;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

public class AppInfo {

    @SerializedName("appname")
    private String appName;

    @SerializedName("pname")
    private String packageName;


    @SerializedName("versionName")
    private String versionName;

    @SerializedName("versionCode")
    private int versionCode;
    @SerializedName("icon")
    private Drawable icon;


    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
