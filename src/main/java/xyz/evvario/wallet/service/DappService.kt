/*
 * Keeps the dapp list in the local database in step with the API, and queries it by chain, tag or
 * search text. sync sends the stored dapp version and, on success, inserts the rows before saving
 * the new version. It holds a shared Mutex so overlapping calls run one after another. Query
 * failures are logged and rethrown, while sync failures other than cancellation are logged and
 * yield false.
 */
package xyz.evvario.wallet.service

import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.DappEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.asDatabaseModel
import xyz.evvario.wallet.storage.STManager

class DappService @Inject constructor() {

    companion object {
        /**
         * The lock is in the companion, so it is shared by every injected instance, not just one.
         */
        private val syncLock = Mutex()
    }

    /**
     * 拉取 Dapp 数据并写入数据库，通过锁串行执行。
     *
     * @return 是否写入了数据库（有写入才更新版本号）。
     */
    suspend fun sync(): Boolean = syncLock.withLock {
        try {
            val model =
                ApiManager.getInstance().common.dapps(STManager.getInstance().common.getVersionDapps())
            if (model.isSuccess && model.data != null) {
                val dapps = model.data!!
                DBManager.getInstance().common.dappDao.insert(dapps.list.asDatabaseModel())
                STManager.getInstance().common.setVersionDapps(dapps.version)
                true
            } else {
                false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            false
        }
    }

    suspend fun get(chainId: String, tag: String): List<DappEntity> {
        return try {
            // A chainId of "-1" or empty means no chain filter, so only the tag is queried. Both
            // values are wrapped in commas before reaching the DAO; for example, chainId 56 and
            // tag hot become ",56," and ",hot,".
            if (chainId == "-1" || chainId.isEmpty()) {
                DBManager.getInstance().common.dappDao.getTag(",$tag,")
            } else {
                DBManager.getInstance().common.dappDao.get(",$chainId,", ",$tag,")
            }
        } catch (e: Exception) {
            Timber.w(e)
            throw e
        }
    }

    suspend fun search(search: String): List<DappEntity> {
        return try {
            // The search text is passed to the DAO unchanged.
            DBManager.getInstance().common.dappDao.search(search)
        } catch (e: Exception) {
            Timber.w(e)
            throw e
        }
    }
}
