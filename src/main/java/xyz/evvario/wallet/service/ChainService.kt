/*
 * Keeps the wallet's chain list and gas prices, drawing on a remote API, a local database and
 * key-value storage. sync pulls chains for the stored version into the database, and lookups then
 * read the database, falling back to a built "All Network" entry with id "-1" when an id is not
 * found. Gas methods fetch from the API, cache the result in storage and lay the user's stored
 * custom and mev settings over it. rpcCheck tests whether an endpoint answers for the expected
 * chain.
 */
package xyz.evvario.wallet.service

import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import timber.log.Timber
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.DBManager
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.RpcHttp
import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.asDatabaseModel
import xyz.evvario.wallet.storage.STManager
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.Web3Util

class ChainService @Inject constructor() {

    /**
     * The list is inserted before the new version is saved, so a failed insert keeps the old
     * version and the next sync sends it again; failures are only logged, so callers cannot tell a
     * sync failed.
     */
    suspend fun sync(){
        try {
            val response = ApiManager.getInstance().common.chain(
                STManager.getInstance().common.getVersionChain())
            if (response.isSuccess) {
                DBManager.getInstance().common.chainDao.insert(response.data!!.list.asDatabaseModel())
                STManager.getInstance().common.setVersionChain(response.data!!.version)
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
    }



    /**
     * Checks InviteTestProfile first, then the database, then the placeholder, so it never returns
     * null; an unknown id yields the "-1" entry, not an error.
     */
    fun getChain(chainId:String): ChainEntity {
        InviteTestProfile.chain(chainId)?.let {
            return it
        }
        return DBManager.getInstance().common.chainDao.get(chainId) ?: getAllNetwork()
    }

    fun getAllNetwork(): ChainEntity {
        // Built fresh on each call with fixed values and never stored, so it is absent from
        // getChains.
        return ChainEntity(
            "-1",
            "All Network",
            "",
            "",
            "18",
            "",
            "",
            "",
            "",
            "",
            "0",
            0,
            0
        )
    }

    fun setCurrentChain(chainId:String) {
        STManager.getInstance().user.setCurrentChain(chainId)
    }

    suspend fun getCurrentChain():ChainEntity {
        // Unlike getChain, this skips InviteTestProfile and reads only the database, falling back
        // to the placeholder when the stored id is unknown.
        var currentChainId = STManager.getInstance().user.getCurrentChain()
        return DBManager.getInstance().common.chainDao.get(currentChainId) ?: getAllNetwork()
    }

    suspend fun getChains(): List<ChainEntity> {
        return DBManager.getInstance().common.chainDao.get()
    }

    /** The first chain of the list, the one with the highest priority. */
    suspend fun getFirst(): ChainEntity = getChains().first()

    /** Listed chains that are not disabled (dr == 0). */
    suspend fun requestAllActiveChain(): List<ChainEntity> = getChains().filter { it.dr == 0 }

    /** How much of token the current wallet's address on the chain lets spender move, as a decimal string. */
    suspend fun getAllowance(chainId: String, token: String, spender: String): String {
        val chain = getChain(chainId)
        // The owner is found by the current wallet and the chain's type, so any chain without a
        // saved address for that wallet fails here before any RPC call.
        val owner = DBManager.getInstance().user.walletAddressDao.get(STManager.getInstance().user.getCurrentWallet(), chain.type)
            ?: throw IllegalStateException("No wallet address on chain $chainId")
        return Web3Util.allowance(chain.rpc, token, spender, owner.address)
    }

    suspend fun getCustom(isCustom:Boolean): List<ChainEntity> {
        // The custom flag is stored as the string "1" or "0", not as a boolean.
        return DBManager.getInstance().common.chainDao.getCustom(if (isCustom) "1" else "0")
    }

    fun upsert(chain: ChainEntity) {
        DBManager.getInstance().common.chainDao.insert(chain)
    }

    fun getChainsByType(type: String): List<ChainEntity> {
          return DBManager.getInstance().common.chainDao.getByType(type)
    }

    fun getChainIconsByType(type: String): List<String> {
        return DBManager.getInstance().common.chainDao.getByType(type).map { it.icon }
    }

    suspend fun rpcCheck(chainId:String,rpc: String):Boolean {
        // Chain "900" is checked by whether the endpoint returns a non-empty latest blockhash; the
        // compareTo is only a test for true. Other chains send eth_chainId and compare the decimal
        // text, e.g. a node reporting 56 passes for "56". Network errors propagate to the caller.
        val check = if (chainId == "900"){
            Web3Util.getLastestBlockhash(rpc).isNotEmpty().compareTo(true) == 0
        }else{
            val event = Web3j.build(HttpService(rpc, RpcHttp.client(), false))
                .ethChainId().send()
            "${event.chainId}" == chainId
        }
        return check
    }

    suspend fun getGas(chainId: String): ChainGasModel {
        try {
            val response = ApiManager.getInstance().common.gas(chainId)
            if (!response.isSuccess) {
                throw Exception(response.msg)
            }
            val gas = response.data!!
            // Chain "900" never returns a base fee to callers.
            if (chainId == "900") {
                gas.base = ""
            }
            // The server's data is cached before mev and custom are laid over it.
            STManager.getInstance().user.setGas(chainId, response.data!!)
            gas.mev = STManager.getInstance().user.getGasMev(chainId)
            gas.custom = STManager.getInstance().user.getGasCustom(chainId)
            return gas
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Server gas is returned only when the call succeeds and the chain's price parses as a
     * positive integer; anything else falls through to the node fallback or an error.
     */
    suspend fun liveEvmTransferGas(chain: ChainEntity): ChainGasModel {
        val chainId = chain.chainId
        val response = ApiManager.getInstance().common.gas(chainId)
        val data = response.data
        val gas = data?.copy(
            price = data.price.orEmpty(),
            base = data.base.orEmpty(),
            custom = STManager.getInstance().user.getGasCustom(chainId),
            mev = STManager.getInstance().user.getGasMev(chainId),
        )
        // runCatching turns an unparseable price, such as an empty string, into false instead of
        // an exception.
        if (response.isSuccess && gas != null && runCatching {
                BigInteger(gas.getGasPriceByChainId(chainId)).signum() > 0
            }.getOrDefault(false)) {
            // The cache is written only when price itself is a positive decimal, even though the
            // check above used getGasPriceByChainId.
            gas.price.toBigDecimalOrNull()?.let {
                if (it.signum() > 0) STManager.getInstance().user.setGas(chainId, gas)
            }
            return gas
        }
        // Only chains "1" and "56" on the proxied RPC may fall back to the node's legacy gas price
        val canUseBscFallback = (response.code == "0" || response.code == "500") &&
            chainId in setOf("1", "56") &&
            chain.rpc.trimEnd('/') == WalletHosts.api + "user/rpc/" + chainId
        // Other chains, custom RPCs and other response codes get a localized error instead of a
        // guessed fee.
        if (!canUseBscFallback) {
            throw IllegalArgumentException(AppUtil.getString(R.string.transfer_live_fee_unavailable))
        }
        val price = Web3Util.liveLegacyGasPrice(chain.rpc, chainId)
        // The node's legacy price fills all three price slots, with no base fee or mev.
        val fallback = ChainGasModel(
            "",
            "",
            price,
            price,
            price,
            STManager.getInstance().user.getGasCustom(chainId),
        )
        // A zero price from the node fails here as IllegalArgumentException rather than being
        // returned.
        require(BigInteger(fallback.getGasPriceByChainId(chainId)).signum() > 0)
        return fallback
    }

    /**
     * A failed fetch falls back to the cached gas; the !! throws when neither exists, as on a
     * first run offline.
     */
    suspend fun getCurrentGas(chainId: String): ChainGasModel {
        try {
            val response = try {
                getGas(chainId)
            } catch (e: Exception) {
                STManager.getInstance().user.getGas(chainId)
            }
            response?.let {
                it.custom = STManager.getInstance().user.getGasCustom(chainId)
                it.mev = STManager.getInstance().user.getGasMev(chainId)
            }
            return response!!
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * onResult may run twice, first with the cached value, then with the fresh one, both on the
     * main thread; if the fetch fails the caller has already seen the cached value but the
     * exception is still rethrown.
     */
    suspend fun getGas(
        chainId: String,
        onResult: (ChainGasModel) -> Unit
    ) {
        try {
            STManager.getInstance().user.getGas(chainId)?.let {
                withContext(Dispatchers.Main) { onResult(it) }
            }
            val gas = getGas(chainId)
            withContext(Dispatchers.Main) {
                onResult(gas)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
