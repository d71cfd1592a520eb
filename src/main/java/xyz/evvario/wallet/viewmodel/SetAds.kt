/*
 * Replaces the view model's ads value with the given menu list.
 */
package xyz.evvario.wallet.viewmodel

import xyz.evvario.wallet.database.common.entity.MenuEntity

internal fun TabHomeViewModel.setAds(menus: List<MenuEntity>) = _ads.setValue(menus)
