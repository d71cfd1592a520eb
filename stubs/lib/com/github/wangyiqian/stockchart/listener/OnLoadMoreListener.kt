// Stand-in for the StockChart library (com.github.wangyiqian.stockchart), which no registry here
// serves: told when a scroll reaches the first or the last entry.
package com.github.wangyiqian.stockchart.listener

interface OnLoadMoreListener {
    fun onLeftLoadMore()
    fun onRightLoadMore()
}
