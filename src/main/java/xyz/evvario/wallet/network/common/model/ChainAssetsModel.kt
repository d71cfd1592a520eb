/*
 * Describes one token asset on a chain and converts it into database entities. The derived id
 * joins the trimmed, lowercased chain id and address, so differences only in case or surrounding
 * whitespace give the same key. Conversion wraps non-empty tags in commas and lowercases
 * groupValue, and the list form converts each model this way.
 */
package xyz.evvario.wallet.network.common.model

import android.text.TextUtils
import java.util.Locale
import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity

data class ChainAssetsModel(
    val chainId: String,
    val address: String,
    val name: String,
    val symbol: String,
    val decimals: String,
    val logoURI: String,
    val type: String,
    val assetType: String,
    val groupValue: String,
    val tags: String,
    val sorts: Int,
    val custom: String = "",
    var dr: Int = 0
) {
    /** Key of the form "<chainId>_<address>", both trimmed and lowercased. */
    val id: String
        get() = chainId.trim().lowercase(Locale.ROOT) + "_" + address.trim().lowercase(Locale.ROOT)
}

fun ChainAssetsModel.asDatabaseModel(): ChainAssetsEntity {
    // Non-empty tags always start and end with a comma
    val tags = if (TextUtils.isEmpty(tags)) {
        ""
    } else {
        // Only the missing commas are added, so "a,b" becomes ",a,b," and ",a" becomes ",a,".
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
    // Only tags and groupValue differ from the model's values, and the argument order must match
    // the entity constructor.
    return ChainAssetsEntity(id, chainId, address, name, symbol, decimals, logoURI, type, assetType, groupValue.lowercase(), custom, tags, sorts, dr)
}

fun List<ChainAssetsModel>.asDatabaseModel(): List<ChainAssetsEntity> {
    return map {
        it.asDatabaseModel()
    }
}
