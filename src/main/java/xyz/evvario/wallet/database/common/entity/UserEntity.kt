/*
 * Holds a user's account fields as strings, which asDatabaseModel turns into a LoginUserModel.
 */
package xyz.evvario.wallet.database.common.entity

data class UserEntity(
    val uid: String,
    val code: String,
    val email: String,
    val nickname: String,
    val photo: String,
    val pubkey: String,
    val createTime: String,
)
