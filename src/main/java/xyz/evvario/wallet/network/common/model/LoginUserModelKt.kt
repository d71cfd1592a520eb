/*
 * Converts LoginUserModel objects to UserEntity, one at a time or a whole list. Only the seven
 * profile fields carry over; token, refreshToken and wallets are dropped.
 */
@file:JvmName("LoginUserModelKt")

package xyz.evvario.wallet.network.common.model

import xyz.evvario.wallet.database.common.entity.UserEntity

fun List<LoginUserModel>.asDatabaseModel(): List<UserEntity> {
    // Maps each element in order, so the result has the same size; an empty list gives an empty
    // list.
    return map { loginUserModel ->
        UserEntity(
            uid = loginUserModel.uid,
            code = loginUserModel.code,
            email = loginUserModel.email,
            nickname = loginUserModel.nickname,
            photo = loginUserModel.photo,
            pubkey = loginUserModel.pubkey,
            createTime = loginUserModel.createTime
        )
    }
}


fun LoginUserModel.asDatabaseModel(): UserEntity {
    return UserEntity(
            uid = this.uid,
            code = this.code,
            email = this.email,
            nickname = this.nickname,
            photo = this.photo,
            pubkey = this.pubkey,
            createTime = this.createTime
        )
}
