// Stand-in for the Unity Ads SDK (an ad service, not served here and not rebuilt). There is no ad
// network: the one rewarded placement, "Rewarded_Android", is ready a moment after initialize, and
// each video it shows runs to its end.
package com.unity3d.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INTERNAL_ERROR }

    private static final String PLACEMENT = "Rewarded_Android";
    private static final long LOAD_MILLIS = 1000;

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    // The SDK's state belongs to the app's process: a new Application starts it anew.
    private static Application application;
    private static boolean ready;

    private UnityAds() {}

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /**
     * gameId and testMode are ignored here, while the real SDK needs the game id to reach its
     * service.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
        if (application == activity.getApplication()) return;
        application = activity.getApplication();
        ready = false;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ready = true;
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) listener.onUnityAdsReady(PLACEMENT);
        }, LOAD_MILLIS);
    }

    public static boolean isReady(String placementId) {
        return ready && PLACEMENT.equals(placementId);
    }

    /**
     * Neither readiness nor the placement id is checked, so show reports completion even before
     * ready; the real SDK plays only a placement that is ready.
     */
    public static void show(Activity activity, String placementId) {
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) listener.onUnityAdsStart(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
