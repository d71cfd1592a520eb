/*
 * Wallet address record whose gemId sets id to the trimmed, lowercased type and address joined by
 * an underscore.
 */
package xyz.evvario.wallet.database.user.entity

data class WalletAddressEntity(
    var id: String = "", //链类型_地址
    val wid: String, //所属钱包
    val type: String, //链类型
    val crypto: String, //币种
    val address: String, //地址
    val path: String,
    val dr: Int = 0,
){

    fun gemId(): WalletAddressEntity {
        // Type "ETH" and address " 0xAb " give "eth_0xab".
        this.id = this.type.trim().lowercase() + "_" + this.address.trim().lowercase()
        return this
    }
}
