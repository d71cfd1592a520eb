package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import xyz.evvario.wallet.util.AppUtil

/**
 * Backs the about screen: the version/date line, an upgrade-available badge, and the
 * "upgrade" click that runs the update check.
 */
class AboutViewModel @Inject constructor() : ViewModel() {

    /** Version name, build number and date, e.g. "v0.5.42 (10084)\n2026-11-14". */
    val versionName = MutableLiveData("v0.5.42 (10084)\n2026-11-14")

    /** True when an upgrade is available (shows the badge on the row). */
    val badge = MutableLiveData(false)

    // Prevents overlapping update checks on repeated taps.
    private var checking = false

    /** Row click; "upgrade" runs the update check. */
    fun click(flag: String) {
        // The flag is set before launch, so a second tap that arrives before the check starts is
        // ignored.
        if (flag == "upgrade" && !checking) {
            checking = true
            viewModelScope.launch {
                try {
                    AppUtil.checkUpgrade(false)
                } finally {
                    // Cleared in finally so a throwing or cancelled check does not leave the
                    // upgrade row dead for good.
                    checking = false
                }
            }
        }
    }
}
