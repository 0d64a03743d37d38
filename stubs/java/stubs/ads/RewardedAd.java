/*
 * Stand-in for a rewarded-ad service (stubs/): no ad network is reached and no ad is shown; the
 * ad counts as watched to its end, and the reward is reported on the main thread.
 */
package stubs.ads;

import android.os.Handler;
import android.os.Looper;

public class RewardedAd {

    public interface Listener {
        void onRewarded();
    }

    public static void show(Listener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onRewarded);
    }
}
