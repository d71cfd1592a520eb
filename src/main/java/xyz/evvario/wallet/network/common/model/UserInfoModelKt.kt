/*
 * Copies nickname, photo, public key and email onto the login user from AppUtil.
 */
@file:JvmName("UserInfoModelKt")

package xyz.evvario.wallet.network.common.model

import xyz.evvario.wallet.util.AppUtil

fun UserInfoModel.upToLoginUser(): LoginUserModel {
    val temModel = AppUtil.getLoginUser()
    temModel?.let {
        it.nickname = this.nickname
        it.photo = this.photo
        it.pubkey = this.pubKey
        it.email = this.email
    }
    // Throws a NullPointerException when no login user is stored.
    return AppUtil.getLoginUser()!!
}
