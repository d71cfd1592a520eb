/*
 * Keeps an address book and an address history through DBManager's user DAOs, and can refresh the
 * book from the remote common API. getAddressName first looks for a wallet that owns the address,
 * then falls back to a book entry. Most methods catch exceptions and return false, null or a
 * possibly partial list. getAdderssTypes, addHistory, upsert and delete let exceptions reach the
 * caller. ChainService supplies chain types and icons, so book and history entries are filtered
 * per chain type, not per chain.
 */
package xyz.evvario.wallet.service

import javax.inject.Inject
import timber.log.Timber
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.user.entity.AddressBookEntity
import xyz.evvario.wallet.database.user.entity.AddressHistoryEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.AddressBookModel
import xyz.evvario.wallet.network.common.model.AddressTypeModel
import xyz.evvario.wallet.util.AddressInfo
import xyz.evvario.wallet.util.LogUtil
import xyz.evvario.wallet.util.MathUtils

class AddressService @Inject constructor(
    private val chainService: ChainService,
    private val walletService: WalletService,
    private val walletAddressService: WalletAddressService,
) {

    /**
     * Returns true only when every server entry has been saved. A failed response, null data (the
     * !! throws) or a save error gives false, and entries saved before the error stay saved.
     */
    suspend fun syncBooks() = try {
        val resp = ApiManager.getInstance().common.addrBooks()
        if (!resp.isSuccess) throw Exception(resp.msg) else {
            // The id is the address lowercased and trimmed, so " 0xAB" and "0xab" get the same id,
            // while the original text is kept in address.
            for (m in resp.data!!) DBManager.getInstance().user.addressBookDao.save(
                AddressBookEntity(
                    id = m.address.lowercase().trim(),
                    address = m.address,
                    type = m.chainType,
                    name = m.name,
                    logo = "",
                    dr = m.dr,
                )
            )
            true
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * A null address returns null with no lookup. A wallet's name wins over a book name. If the
     * owning wallet is not found, the lookup falls through to the book, which is queried with the
     * address exactly as given.
     */
    suspend fun getAddressName(address: String?): String? = address?.let {
        try {
            walletAddressService.getByAddress(it)?.let { dto ->
                walletService.getWallet(dto.wid)?.let {
                    return@getAddressName it.name
                }
            }
            getBook(it)?.let { book ->
                return@getAddressName book.name
            }
            return@let null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Entries are keyed by chain type. Each model takes its name and crypto from the first chain
     * of that type, and the icons of every chain of that type. For chains A(t1), B(t2), C(t1) this
     * gives t1 named after A with icons [A, C], then t2 with [B].
     */
    suspend fun getAdderssTypes(): List<AddressTypeModel> {
        val cs = chainService.getChains()
        return buildMap {
            for (c in cs) {
                if (!containsKey(c.type)) {
                    put(
                        c.type,
                        AddressTypeModel(
                            c.name,
                            c.crypto,
                            c.type,
                            cs.filter { it.type == c.type }.map { it.icon },
                        )
                    )
                }
            }
        }.values.toList()
    }

    /**
     * A DAO failure is logged and returns null, the same result as a missing entry.
     */
    suspend fun getBook(addr: String): AddressBookEntity? {
        return try {
            DBManager.getInstance().user.addressBookDao.getBook(addr)
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
    }

    /**
     * If building the list fails, the entries built before the failure are still returned.
     */
    suspend fun getAllBooks(): List<AddressBookModel> {
        val ms = mutableListOf<AddressBookModel>()
        try {
            for (b in DBManager.getInstance().user.addressBookDao.getAll()) {
                ms.add(
                    AddressBookModel(
                        b.address,
                        b.type,
                        b.name,
                        0,
                        chainService.getChainIconsByType(b.type),
                    )
                )
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        LogUtil.d(ms.toString())
        return ms
    }

    /**
     * If the chain lookup fails, the result is empty. Chains that share a type all see the same
     * entries.
     */
    suspend fun getBooks(chainId: String): List<AddressInfo> {
        val addrs = mutableListOf<AddressInfo>()
        try {
            val c = chainService.getChain(chainId)
            for (h in DBManager.getInstance().user.addressBookDao.get(c.type)) {
                addrs.add(AddressInfo(h.logo, h.name, h.address))
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        return addrs
    }

    /**
     * The formatted creation date goes in the name slot, and the logo is left empty.
     */
    suspend fun getHistorys(chainId: String): List<AddressInfo> {
        val addrs = mutableListOf<AddressInfo>()
        try {
            val c = chainService.getChain(chainId)
            for (h in DBManager.getInstance().user.addressHistoryDao.get(c.type)) {
                addrs.add(AddressInfo("", MathUtils.formatDate(h.createDate), h.address))
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        return addrs
    }

    /**
     * The id is trimmed and lowercased, and the creation time is the current epoch milliseconds.
     */
    suspend fun addHistory(type: String, address: String) {
        DBManager.getInstance().user.addressHistoryDao.save(
            AddressHistoryEntity(
                address.trim().lowercase(),
                address,
                type,
                "",
                System.currentTimeMillis(),
                0,
            )
        )
    }

    fun upsert(entity: AddressBookEntity) {
        DBManager.getInstance().user.addressBookDao.save(entity)
    }

    fun delete(addr: String) {
        DBManager.getInstance().user.addressBookDao.delete(addr)
    }
}
