/*
 * Runs the Room database DBUser in memory under Robolectric, building a fresh empty instance
 * before each test and closing it after. Each test writes rows through one DAO and reads them back
 * to check which rows a query returns and which columns an update changes: address-book deletion,
 * transaction status and execution updates, and wallet balance refreshes.
 */
package xyz.evvario.wallet.database

import android.app.Application
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.evvario.wallet.database.user.DBUser
import xyz.evvario.wallet.database.user.entity.AddressBookEntity
import xyz.evvario.wallet.database.user.entity.TxEntity
import xyz.evvario.wallet.database.user.entity.WalletAddressBalanceEntity

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class UserDatabaseTest {
    private lateinit var db: DBUser

    @Before
    fun open() {
        // allowMainThreadQueries lets every DAO call run synchronously on the test thread, so each
        // assertion sees the write made just before it.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DBUser::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun deletedAddressBookEntriesStayOutOfLists() {
        db.addressBookDao.save(AddressBookEntity("1", "0xabc", "evm", "a", "", 0))
        db.addressBookDao.save(AddressBookEntity("2", "0xdef", "evm", "b", "", 0))
        // Deleting by address "0xabc" must drop entry "1" from get("evm"), leaving only "2".
        db.addressBookDao.delete("0xabc")
        assertEquals(listOf("2"), db.addressBookDao.get("evm").map { it.id })
    }

    @Test
    fun txStatusCountAndStockExecutionWriteTheStoredRow() {
        db.txDao.save(listOf(tx("a", "SWAP"), tx("b", "SWAP"), tx("c", "BRIDGE")))
        // Tx "a" on chain "900" gets status "1". count then sees one SWAP with that status, and
        // getByStatus("") keeps only "b" among the swaps, because tx() gives every row an empty
        // status.
        db.txDao.status("900", "a", "1")
        assertEquals(1L, db.txDao.count("SWAP", "1"))
        assertEquals(listOf("b"), db.txDao.getByStatus("").filter { it.type == "SWAP" }.map { it.txId })

        // The call takes the txId and two values, which the test reads back as that row's
        // fromAddress and data.
        db.txDao.stockExecution("a", "wallet", "{\"expired\":true}")
        val stored = db.txDao.get("900", "a")!!
        assertEquals("wallet", stored.fromAddress)
        assertEquals("{\"expired\":true}", stored.data)
    }

    @Test
    fun omittedBalanceRefreshWritesBalanceAndKeepsPrice() {
        val dao = db.walletAddressBalanceDao
        dao.save(WalletAddressBalanceEntity("", "1", "0xAb", "0xC0", "T", "T", "6", "", "2", "0.1", "5", 0, "usd").gemId())
        // The row was saved with "0xAb" and "0xC0", and lower-case addresses still update it.
        // Balance and decimal are written, while price "2" and rise "0.1" stay as saved.
        dao.updateBalance("1", "0xab", "0xc0", "7000000", "6")
        // Only chain "1" has a row, so one of the two pairs matches, again with the address in
        // another case.
        val row = dao.gets(listOf("1" to "0xAB", "56" to "0xAB")).single()
        assertEquals(listOf("7000000", "6", "2", "0.1"), listOf(row.balance, row.decimal, row.price, row.rise))
        // synRefresh is true for the stored contract "0xC0" and false for "0xd0", which has no
        // row.
        assertEquals(listOf(true, false), listOf(dao.synRefresh("1", "0xab", "0xC0"), dao.synRefresh("1", "0xab", "0xd0")))
    }

    private fun tx(id: String, type: String) = TxEntity(
        chainId = "900", txId = id, type = type, fromAddress = "from", toAddress = "to", contract = "", value = "1",
        data = "", price = "", gas = "", blockSend = "", blockConfirm = "", status = "", date = 1L,
        ftChainId = "900", ftSymbol = "SOL", ftLogo = "", ftAddress = "", ftDecimal = "9", ftValue = "1",
        ttChainId = "900", ttSymbol = "X", ttLogo = "", ttAddress = "", ttDecimal = "6", ttValue = "0",
        source = "one", isbuy = "1", pair = "", swapPrice = "",
    )
}
