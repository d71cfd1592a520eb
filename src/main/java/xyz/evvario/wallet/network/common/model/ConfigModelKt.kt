/*
 * Converts configuration models to database entities, copying name, value and dr one for one in
 * list order.
 */
@file:JvmName("ConfigModelKt")

package xyz.evvario.wallet.network.common.model

import xyz.evvario.wallet.database.common.entity.ConfigEntity

fun List<ConfigModel>.asDatabaseModel(): List<ConfigEntity> {
    return map {
        ConfigEntity(name = it.name, value = it.value, dr = it.dr)
    }
}
