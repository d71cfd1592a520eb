package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil

suspend fun UserProfileViewModel.doOutAccountCheck() {
    // The stored login is cleared only when the account check passes.
    AppUtil.checkAccount { if (it) clear() }
}
