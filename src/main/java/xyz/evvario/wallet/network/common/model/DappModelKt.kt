/*
 * Maps dapp models to database entities and normalizes the tags and chains strings on the way; the
 * list overload calls the single-item conversion for each model.
 */
@file:JvmName("DappModelKt")

package xyz.evvario.wallet.network.common.model

import android.text.TextUtils
import xyz.evvario.wallet.database.common.entity.DappEntity

fun DappModel.asDatabaseModel(): DappEntity {
    // Non-empty tag and chain lists are stored wrapped in commas
    var t: String = tags
    var c: String = chains
    // The tests read the original tags, so the prefix and suffix are added independently:
    // "eth,bsc" becomes ",eth,bsc,", ",eth," stays unchanged, and an empty string stays empty.
    if (!TextUtils.isEmpty(tags)) {
        if (!tags.startsWith(",")) {
            t = ",$tags"
        }
        if (!tags.endsWith(",")) {
            t += ","
        }
    }
    if (!TextUtils.isEmpty(chains)) {
        if (!chains.startsWith(",")) {
            c = ",$chains"
        }
        if (!chains.endsWith(",")) {
            c += ","
        }
    }
    return DappEntity(
        id = id,
        url = url,
        img = img,
        tags = t,
        chains = c,
        name = name,
        nameLocal = nameLocal,
        intr = intr,
        intrLocal = intrLocal,
        sorts = sorts,
        dr = dr,
    )
}

/**
 * Returns one entity per model, in the same order.
 */
fun List<DappModel>.asDatabaseModel(): List<DappEntity> {
    return map {
        it.asDatabaseModel()
    }
}
