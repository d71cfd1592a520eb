// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: one k-line entry (a candle) as the chart reads it.
package com.github.wangyiqian.stockchart.entities;

public interface IKEntity {
    float getOpenPrice();

    void setOpenPrice(float price);

    float getClosePrice();

    void setClosePrice(float price);

    float getHighPrice();

    void setHighPrice(float price);

    float getLowPrice();

    void setLowPrice(float price);

    /** Average price, drawn as the K chart's average line when set; null when unknown. */
    Float getAvgPrice();

    void setAvgPrice(Float price);

    long getVolume();

    void setVolume(long volume);

    /** Milliseconds since the epoch. */
    long getTime();

    void setTime(long time);

    int getFlag();

    void setFlag(int flag);
}
