// Stand-in for the IronSource ad SDK's entry point: only the members the app calls. No ad network
// is reached here, so no interstitial is ever ready and banners stay empty.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class IronSource {

    public static void init(Context context, String appKey) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placement) {
    }

    /** Takes the banner off the screen. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void loadInterstitial() {
    }

    /**
     * Always false in this stub, so an interstitial is never shown; the SDK returns true once one
     * has loaded.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial(String placement) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
