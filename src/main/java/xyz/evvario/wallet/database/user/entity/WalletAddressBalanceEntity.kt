package xyz.evvario.wallet.database.user.entity

data class WalletAddressBalanceEntity(
    var id: String, //链id地址 +合约
    val chainId: String, //链id
    val address: String, //地址
    var contract: String, //代币合约
    val symbol: String, //币种
    val name: String, //核心币名称
    val decimal: String, //小数位数
    var logo: String, //图片
    var price: String,  //价格
    var rise: String,  //价格涨跌
    var balance: String,  //金额
    var hiden: Int,
    val groupValue: String, //分组
    var autoAdd: String = ""
){

    /**
     * Rebuilds id in place from chainId, address and contract, each trimmed and lowercased, joined
     * by "_", and returns this for chaining. Example: chainId " 1", address "0xAB", contract
     * "0xCD" gives "1_0xab_0xcd".
     */
    fun gemId(): WalletAddressBalanceEntity {
        this.id = this.chainId.trim().lowercase() + "_" +  this.address.trim().lowercase() + "_" +  this.contract.trim().lowercase()
        return this
    }
}
