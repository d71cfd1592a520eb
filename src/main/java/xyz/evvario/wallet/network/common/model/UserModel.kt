package xyz.evvario.wallet.network.common.model

/** 用户 */
data class UserModel(
    val uid: String,
    val nickname: String,
    val photo: String,
    val intro: String,
    val pubKey: String,
    val createDate: String
)
