package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.evvario.wallet.service.ConfigService
import xyz.evvario.wallet.util.AppUtil

/**
 * Backs the about screen: the version/date line, an upgrade-available badge, and the
 * "upgrade" click that runs the update check, and the X, Telegram and contact links.
 */
class AboutViewModel @Inject constructor(
    private val configService: ConfigService,
) : ViewModel() {

    /** Version name, build number and date, e.g. "v0.5.42 (10084)\n2026-11-14". */
    val versionName = MutableLiveData("v0.5.42 (10084)\n2026-11-14")

    /** True when an upgrade is available (shows the badge on the row). */
    val badge = MutableLiveData(false)

    // Prevents overlapping update checks on repeated taps.
    private var checking = false

    /** Row click; "upgrade" runs the update check, "twitter", "tg" and "contract" open their links. */
    fun click(flag: String) {
        val link = when (flag) {
            "twitter" -> configService.url_twitter
            "tg" -> configService.url_telegram
            "contract" -> configService.url_contact
            else -> null
        }
        if (link != null) viewModelScope.launch(Dispatchers.IO) { configService.pushLink(link) }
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
