/*
 * Keeps AppUtil's activity list and current activity in step with the Android activity lifecycle
 * once registered with the Application; only the create, start, resume and destroy events change
 * any state.
 */
package xyz.evvario.wallet.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

    internal class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // An activity is added on creation and removed only on destruction, so the list also
            // holds stopped activities.
            AppUtil.activitys.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            AppUtil.currentActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            AppUtil.currentActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            AppUtil.activitys.remove(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }


        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }
