/*
 * Keeps a local table of chain assets in step with the server and serves lookups from it. sync
 * sends the locally stored version, writes the returned list, then records the new version. If the
 * insert throws, the old version stays stored and the next sync asks again. Single lookups try the
 * table first and fall back to the remote asset-info call, caching what it returns.
 */
package xyz.evvario.wallet.service

import javax.inject.Inject
import timber.log.Timber
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.asDatabaseModel
import xyz.evvario.wallet.storage.STManager

class ChainAssetsService @Inject constructor() {

    suspend fun sync() {
        try {
            val api = ApiManager.getInstance().common
            val version = STManager.getInstance().common.getVersionChainAssets()
            val res = api.chainAssets(version)
            // A response that is not a success changes nothing. Any exception, including one from
            // a null data, is only logged.
            if (res.isSuccess) {
                val dao = DBManager.getInstance().common.chainAssetsDao
                dao.insert(res.data!!.list.asDatabaseModel())

                STManager.getInstance().common.setVersionChainAssets(res.data!!.version)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    fun save(ca: ChainAssetsEntity) {
        DBManager.getInstance().common.chainAssetsDao.insert(ca)
    }

    fun get(): List<ChainAssetsEntity> {
        return DBManager.getInstance().common.chainAssetsDao.get()
    }

    fun get(chainId: String): List<ChainAssetsEntity> {
        return DBManager.getInstance().common.chainAssetsDao.get(chainId)
    }

    fun get(chainId: String, address: String): ChainAssetsEntity? {
        try {
            // Entries are keyed as "<chainId>_<address>", both trimmed and lower-cased
            val id = "${chainId.trim().lowercase()}_${address.trim().lowercase()}"
            return DBManager.getInstance().common.chainAssetsDao.getById(id)
        } catch (e: Exception) {
            Timber.w(e)
        }
        return null
    }

    suspend fun getLocalAndRemote(chainId: String, address: String): ChainAssetsEntity? {
        try {
            val l = get(chainId, address)
            if (l != null) {
                return l
            } else  {
                // Only reached on a local miss. A remote failure also yields null here.
                val res = getAssetInfo(chainId, address)
                if (res != null) {
                    return res
                }
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        return null
    }

    private suspend fun getAssetInfo(chainId: String, address: String): ChainAssetsEntity? {
        try {
            var add = address
            if (address.isEmpty()) {
                add = ""
            }

            val common = ApiManager.getInstance().common
            val res = common.chainAssetInfo(chainId, add.trim())
            if (res.isSuccess) {
                val ca = res.data!!.asDatabaseModel()
                try {
                    DBManager.getInstance().common.chainAssetsDao.insert(ca)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return ca
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
