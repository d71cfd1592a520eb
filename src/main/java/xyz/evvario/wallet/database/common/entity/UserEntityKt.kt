/*
 * Builds a LoginUserModel by position, copying the entity's fields and filling the three slots
 * before createTime with "", 0 and "".
 */
@file:JvmName("UserEntityKt")

package xyz.evvario.wallet.database.common.entity

import xyz.evvario.wallet.network.common.model.LoginUserModel

fun UserEntity.asDatabaseModel(): LoginUserModel {
    return LoginUserModel(
        uid,
        code,
        email,
        nickname,
        photo,
        pubkey,
        "",
        0,
        "",
        createTime,
    )
}
