/*
 * Loads router registry class names from an app asset, checks each one, and commits the set to
 * shared preferences. Only after that does it record the app version with ARouter's PackageUtils.
 */
package xyz.evvario.wallet.util

import android.app.Application
import com.alibaba.android.arouter.utils.PackageUtils
import java.io.IOException

object RouterBootstrap {
    // Seeds ARouter's cached route index from the bundled asset list.
    @Throws(IOException::class, ClassNotFoundException::class)
    fun prepare(application: Application) {
        val routes = application.assets.open("hopp-router-index.txt").bufferedReader()
            .useLines { lines -> lines.filter(String::isNotBlank).toSet() }
        require(routes.isNotEmpty()) { "Router index is empty" }
        routes.forEach { route ->
            require(route.startsWith("com.alibaba.android.arouter.routes.ARouter")) {
                "Invalid router registry"
            }
            // Passing false loads the class without running its static initialisers. An absent
            // class throws ClassNotFoundException before anything is written.
            Class.forName(route, false, application.classLoader)
        }
        // commit writes synchronously and reports success. A false result raises
        // IllegalStateException, so the version step below is skipped.
        check(
            application.getSharedPreferences("SP_AROUTER_CACHE", 0)
                .edit()
                .putStringSet("ROUTER_MAP", routes)
                .commit()
        ) { "Unable to store route index" }
        // The version is updated only when PackageUtils reports a change, and only after the route
        // set has been stored.
        if (PackageUtils.isNewVersion(application)) {
            PackageUtils.updateVersion(application)
        }
    }
}
