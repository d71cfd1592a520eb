/*
 * Mutable candlestick record that the stock chart library reads and writes through its IKEntity
 * interface. Every property has a default, zero or a null average price, so an empty instance is
 * valid. Each getter and setter maps directly onto one private constructor property.
 */
package xyz.evvario.wallet.util

import com.github.wangyiqian.stockchart.entities.IKEntity

data class KLineData(
    private var high: Float = 0f,
    private var low: Float = 0f,
    private var open: Float = 0f,
    private var close: Float = 0f,
    private var volume: Long = 0L,
    private var time: Long = 0L,
    private var avgPrice: Float? = null,
    private var flag: Int = 0
) : IKEntity {
    override fun getAvgPrice(): Float? = avgPrice
    override fun getClosePrice(): Float = close
    override fun getFlag(): Int = flag
    override fun getHighPrice(): Float = high
    override fun getLowPrice(): Float = low
    override fun getOpenPrice(): Float = open
    override fun getTime(): Long = time
    override fun getVolume(): Long = volume

    override fun setAvgPrice(price: Float?) { avgPrice = price }
    override fun setClosePrice(price: Float) { close = price }
    override fun setFlag(flag: Int) { this.flag = flag }
    override fun setHighPrice(price: Float) { high = price }
    override fun setLowPrice(price: Float) { low = price }
    override fun setOpenPrice(price: Float) { open = price }
    override fun setTime(time: Long) { this.time = time }
    override fun setVolume(volume: Long) { this.volume = volume }
}
