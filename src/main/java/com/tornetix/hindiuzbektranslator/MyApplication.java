/*
 * Application class that installs MultiDex and then initializes the ironSource SDK once per
 * process, before any activity creates banners or interstitials.
 */
package com.tornetix.hindiuzbektranslator;

import com.ironsource.mediationsdk.IronSource;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
    }
}
