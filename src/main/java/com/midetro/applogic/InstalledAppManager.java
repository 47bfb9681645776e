package com.midetro.applogic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppManager {

    private static InstalledAppManager instance = null;

    private Context context;
    public ArrayList<AppInfo> apps;

    public InstalledAppManager(Context context) {
        this.context = context.getApplicationContext();
        apps = loadInstalledApps(true);
    }

    private ArrayList<AppInfo> loadInstalledApps(boolean includeSysApps) {

        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo insPackage = packages.get(i);
            // If not system app, or system apps are asked for
            if (includeSysApps || (insPackage.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                AppInfo appInfo = new AppInfo();
                appInfo.setAppName(insPackage.applicationInfo.loadLabel(context.getPackageManager()).toString());
                appInfo.setPackageName(insPackage.packageName);
                appInfo.setVersionName(insPackage.versionName);
                appInfo.setVersionCode(insPackage.versionCode);
                appInfo.setIcon(insPackage.applicationInfo.loadIcon(context.getPackageManager()));
                apps.add(appInfo);
            }
        }
        return apps;
    }

    public static InstalledAppManager getInstance(Context context) {
        if (instance == null) {
            instance = new InstalledAppManager(context);
        } else {
            instance.apps = instance.loadInstalledApps(true);
        }
        return instance;
    }
}
