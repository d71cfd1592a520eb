package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.util.AppUtil

suspend fun UserProfileViewModel.doOutAccountCheck() {
    // Passes false and this model's handler to AppUtil.checkAccount.
    AppUtil.checkAccount(false, accountCheckHandler())
}
