/*
 * Enumerates the banner and menu kinds. Each constant passes a string equal to its own name.
 */
package xyz.evvario.wallet.util

enum class MenuType(name: String) {
    BannerHome("BannerHome"),
    BannerYied("BannerYied"),
    BannerDapp("BannerDapp"),
    BannerMarket("BannerMarket"),
    MenuMarket("MenuMarket"),
    MenuYied("MenuYied"),
    MenuDapp("MenuDapp"),

}
