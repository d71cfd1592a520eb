/*
 * Maps each network menu model to a database entity, one per model, keeping list order.
 */
@file:JvmName("MenuModelKt")

package xyz.evvario.wallet.network.common.model

import xyz.evvario.wallet.database.common.entity.MenuEntity

fun List<MenuModel>.asDatabaseModel(): List<MenuEntity> {
    return this.map {
        // Arguments are positional, so they must follow MenuEntity's constructor order.
        MenuEntity(it.id,it.url,it.img,it.tag,it.name,it.nameLocal,it.intr,it.intrLocal,it.style,it.type,it.sorts,it.dr)
    }
}
