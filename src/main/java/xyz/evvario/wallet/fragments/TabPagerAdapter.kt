package xyz.evvario.wallet.fragments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import xyz.evvario.wallet.database.common.dao.SortType
import xyz.evvario.wallet.database.common.entity.MenuEntity

/**
 * Pages of the wallet home: page 0 is the token list, page n the market list of menus()[n - 1]
 * (all chains, 24 h, by market cap as on the market tab). menus is read on every call, so a list assigned after the
 * adapter was built shows after notifyDataSetChanged.
 */
class TabPagerAdapter(
    fragment: Fragment,
    private val menus: () -> List<MenuEntity>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 1 + menus().size

    override fun getItemId(position: Int): Long =
        if (position == 0) 0L else menus()[position - 1].tag.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        itemId == 0L || menus().any { it.tag.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment =
        if (position == 0) TabTokenFragment()
        else MarketFragment.newInstance(menus()[position - 1].tag, "-1", "1440", SortType.MARKET_CAP_DOWN)
}
