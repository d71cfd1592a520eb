/*
 * Converts network balance models into database rows of two kinds: asset rows keyed by chain and
 * contract, and per-address balance rows keyed by chain, address and contract. The asset rows
 * leave out balance, price, value and rise.
 */
@file:JvmName("AddressBalanceModelKt")

package xyz.evvario.wallet.network.common.model

import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity

/**
 * Maps one row per model, so entries for the same token under different addresses produce rows
 * with the same id.
 */
fun List<AddressBalanceModel>.asDatabaseModel(): List<ChainAssetsEntity> {
    return map {
        ChainAssetsEntity(
            it.id,
            it.chainId,
            it.contract,
            it.name,
            it.symbol,
            it.decimals,
            it.logoURI,
            it.type,
            it.assetType,
            it.groupValue,
            it.custom,
            it.tags,
            it.sorts,
            it.dr
        )
    }
}

fun AddressBalanceModel.asDatabaseModel(): ChainAssetsEntity {
    return ChainAssetsEntity(
        id,
        chainId,
        contract,
        name,
        symbol,
        decimals,
        logoURI,
        type,
        assetType,
        groupValue,
        custom,
        tags,
        sorts,
        dr
    )
}

/**
 * Arguments are positional, so symbol comes before name here, and a constant 0 fills the slot that
 * takes no model field.
 */
fun AddressBalanceModel.asAddressBalanceEntity(): WalletAddressBalanceEntity {
    return WalletAddressBalanceEntity(
        balanceId,
        chainId,
        address,
        contract,
        symbol,
        name,
        decimals,
        logoURI,
        price,
        rise,
        balance,
        0,
        groupValue
    )
}
