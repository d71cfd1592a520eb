package xyz.evvario.wallet.network.common.model

import android.text.TextUtils
import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity

/**
 * Example: "a,b" is stored as ",a,b,", and ",a," is kept as is. An empty or null tags value
 * becomes "".
 */
fun ChainAssetsModel.asDatabaseModel(): ChainAssetsEntity {
    // Non-empty tags always start and end with a comma
    val tags = if (TextUtils.isEmpty(tags)) {
        ""
    } else {
        if (tags.startsWith(",")) {
            if (tags.endsWith(",")) {
                tags
            } else {
                "$tags,"
            }
        } else {
            if (tags.endsWith(",")) {
                ",$tags"
            } else {
                ",$tags,"
            }
        }
    }
    // groupValue is lowercased; every other field is passed through unchanged.
    return ChainAssetsEntity(id, chainId, address, name, symbol, decimals, logoURI, type, assetType, groupValue.lowercase(), custom, tags, sorts, dr)
}

fun List<ChainAssetsModel>.asDatabaseModel(): List<ChainAssetsEntity> {
    return map {
        it.asDatabaseModel()
    }
}
