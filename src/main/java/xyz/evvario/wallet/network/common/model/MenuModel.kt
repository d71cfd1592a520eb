/*
 * Holds one menu entry received from the network, later copied field for field into a database
 * entity.
 */
package xyz.evvario.wallet.network.common.model

data class MenuModel(
    val id: String,
    val url: String,
    val img:String,
    val tag:String,
    val name:String,
    val nameLocal:String,
    val intr:String,
    val intrLocal:String,
    val style:String,
    val type:String,
    val sorts:Int,
    val dr:Int=0
)
