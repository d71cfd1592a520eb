/*
 * Reads and writes a set of invitation, commission and mining contracts over JSON-RPC for the
 * signed-in user's current EVM wallet. Each public operation builds a Reader, which pins the
 * session, wallet, deployment and block; Reader.start checks the chain id, the contract code and
 * how the registry, commission and rule book point at each other. snapshot gathers account, rates,
 * paged codes, invitees, totals and optional mining data, and quote, resolve, write and receipt
 * act against that snapshot. write hands an ABI-encoded call to DappActionService together with
 * writeRevalidate, which repeats the checks and simulates the call before signing.
 */
package xyz.evvario.wallet.service

import java.math.BigInteger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.network.RpcHttp
import xyz.evvario.wallet.util.AppUtil

class InviteContractService @Inject constructor(
    private val config: ConfigService,
    private val chains: ChainService,
    private val wallets: WalletService,
    private val users: UserService,
    private val actions: DappActionService,
) {
    /**
     * Runs the chain sync and then the config sync in sequence on the IO dispatcher.
     */
    suspend fun refreshConfiguration(): Unit = withContext(Dispatchers.IO) {
        chains.sync()
        config.sync()
    }

    // Contract name -> method name -> ABI entry
    private val abis: Map<String, Map<String, JSONObject>> by lazy {
        // Reads the bundled ABI table from the classpath. A missing resource or bad JSON throws to
        // the first caller, and the default lazy runs the initializer again on the next access.
        val json = InviteContractService::class.java.classLoader
            .getResource("xyz/evvario/wallet/contract/account_abis.json")
            ?.readText()
            ?.let(::JSONObject)
            ?: error("Invite ABI unavailable")
        // Each top-level key is a contract name whose array entries are keyed by their "name". If
        // two entries share a name, the later one replaces the earlier.
        buildMap {
            for (contract in json.keys()) {
                val array = json.getJSONArray(contract)
                val methods = mutableMapOf<String, JSONObject>()
                for (index in 0 until array.length()) {
                    val item = array.getJSONObject(index)
                    methods[item.getString("name")] = item
                }
                put(contract, methods)
            }
        }
    }
    /**
     * Bundled mining profile. The code reads its "firstDay", its "contracts" (addresses and method
     * ABIs) and its "invite" deployment object.
     */
    private val miningProfile: JSONObject by lazy {
        InviteContractService::class.java.classLoader
            .getResource("xyz/evvario/wallet/contract/mining_2967.json")
            ?.readText()
            ?.let(::JSONObject)
            ?: error("Mining profile unavailable")
    }

    /**
     * Requires a signed-in user and an EVM address for the current wallet, or it throws. The
     * returned Reader reads at "latest" until start pins a block.
     */
    internal suspend fun reader(mining: Boolean = false): Reader {
        val deployment = deployment(mining)
        val session = users.captureSession()
        check(session.user != null)
        val wallet = wallets.getCurrentWallet()
        val evm = wallets.getWalletAddress(wallet.wid, "evm") ?: error("EVM wallet unavailable")
        return Reader(deployment, evm.address, session, wallet.wid)
    }

    /**
     * codeLimit and friendLimit are clamped to 20..1000, so codeLimit = 5 still fetches up to 20
     * codes. offset is used only for the mining page.
     */
    suspend fun snapshot(
        codeLimit: Int = 20,
        friendLimit: Int = 20,
        mining: Boolean = false,
        offset: Int = 0,
    ): InviteSnapshot = withContext(Dispatchers.IO) {
        val reader = reader(mining)
        // Pins the read block and returns its timestamp. It becomes blockTime, which write later
        // uses as the base of the agent order deadline.
        val head = reader.start(true)
        val account = record(reader.call("AccountRegistry", "getAccount", arrayOf(reader.address)), "0")
        val usable = reader.call("AccountCommission", "getConfirmedLevel", arrayOf(reader.address))
        var effective: Map<String, Any>? = null
        // Rates are fetched only when the confirmed level is available, and then for that level's
        // "day".
        if (usable["available"] == true) {
            effective = reader.call(
                "AccountCommission",
                "getAccountRates",
                arrayOf(field(usable, "day"), reader.address, true),
            )
        }
        // The contract's page size is capped at 100: a returned 250 gives pages of 100. A zero or
        // negative value fails the check.
        val queryMax = field(reader.call("AccountRegistry", "MAX_QUERY", emptyArray()), "0").toInt().coerceAtMost(100)
        check(queryMax > 0)
        val (codes, codeTotal) = pageAll(reader, queryMax, "getInviteCodes", codeLimit.coerceIn(20, 1000))
        val (friends, friendTotal) = pageAll(reader, queryMax, "getInviteesPage", friendLimit.coerceIn(20, 1000))
        val historyMax = field(reader.call("AccountCommission", "MAX_QUERY", emptyArray()), "0").toInt().coerceAtMost(20)
        check(historyMax > 0)
        // History pages are capped at 20 rows. The cursor supplies the next offset and reports
        // when the totals are complete.
        val totals = InviteTotalsCursor(historyMax)
        // At most 1000 page calls. The registry constants and the mining page are read only once
        // the totals complete, all at the block pinned above.
        repeat(1000) {
            val page = reader.call(
                "AccountCommission",
                "getAccountTotalsPage",
                arrayOf(reader.address, totals.offset, historyMax),
            )
            totals.add(page)
            if (totals.complete) return@withContext InviteSnapshot(
                deployment = reader.deployment,
                address = reader.address,
                block = reader.block,
                blockTime = head,
                account = account,
                confirmed = usable,
                rates = effective,
                totals = totals.totals(),
                finalizedDays = totals.finalizedDays,
                codes = codes,
                codeTotal = codeTotal,
                invitees = friends,
                inviteeTotal = friendTotal,
                bindWindow = field(reader.call("AccountRegistry", "BIND_WINDOW", emptyArray()), "0").toLong(),
                maxCashback = field(reader.call("AccountRegistry", "MAX_CASHBACK_BPS", emptyArray()), "0").toInt(),
                minCode = field(reader.call("AccountRegistry", "MIN_CUSTOM_CODE_BYTES", emptyArray()), "0").toInt(),
                maxCode = field(reader.call("AccountRegistry", "MAX_CUSTOM_CODE_BYTES", emptyArray()), "0").toInt(),
                maxChannel = field(reader.call("AccountRegistry", "MAX_CHANNEL_BYTES", emptyArray()), "0").toInt(),
                mining = if (mining) miningPage(reader, offset) else null,
            )
        }
        // Reached only when 1000 pages did not complete the totals.
        throw IllegalStateException("Invitation history too large; aggregation incomplete")
    }

    // Reads registry pages until the target count is reached or the list is exhausted
    private suspend fun pageAll(
        reader: Reader,
        queryMax: Int,
        method: String,
        target: Int,
    ): Pair<List<Map<String, Any>>, Int> {
        // The rows gathered so far double as the next offset. total ends up as the value reported
        // by the last page read.
        val out = mutableListOf<Map<String, Any>>()
        var total = 0
        do {
            if (out.size >= target) return out to total
            // Example: queryMax 100 and target 150. The first call asks offset 0 for 100 rows,
            // then offset 100 for min(100, 50) = 50 rows. If total is 130, that page returns 30
            // rows, next becomes 130 and the loop returns.
            val page = reader.call(
                "AccountRegistry",
                method,
                arrayOf(reader.address, out.size, minOf(queryMax, target - out.size)),
            )
            total = field(page, "total").toInt()
            val next = field(page, "nextOffset").toInt()
            val rows = records(page, "result")
            // Each page must fit the page size, advance the offset by exactly its row count and
            // stay within total.
            check(rows.size <= queryMax && next == out.size + rows.size && next <= total)
            out += rows
            if (next >= total) return out to total
            // An empty page while rows remain would repeat the same offset forever, so it fails
            // here instead.
            check(rows.isNotEmpty())
        } while (out.size < target)
        return out to total
    }

    private suspend fun miningPage(reader: Reader, offset: Int): MiningPage {
        require(offset >= 0)
        // The vault must take its platform data from this deployment's commission contract.
        check(field(reader.call("MiningRewardVault", "platformDataSource", emptyArray()), "0")
            .equals(reader.deployment.commission, true))
        val current = field(reader.call("AgentMiningPool", "currentDay", emptyArray()), "0").toInt()
        // The later of the pool's current day and the profile's firstDay is used only for the
        // caps. Power, eligibility and mining state use current.
        val day = maxOf(current, miningProfile.getInt("firstDay"))
        val power = field(reader.call("AgentNFT", "accountMiningPowerAt", arrayOf(reader.address, current)), "0")
        val next = field(reader.call("MiningCoordinator", "nextDay", emptyArray()), "0")
        // One daily cap per tier 0..3, so caps always has four entries.
        val caps = (0..3).map {
            val direct = reader.call("AEXToken", "dailyCap", arrayOf(it, day))
            field(direct, "0").toBigInteger()
        }
        // Six ids are requested but only five are used. A sixth id only signals that another page
        // exists.
        val tokens = reader.call("AgentNFT", "miningCandidates", arrayOf(reader.address, offset, 6))
            .let { @Suppress("UNCHECKED_CAST") (it["ids"] as List<String>) }
        // A token is eligible when its state at the current day names this wallet, its power is
        // positive, and the address that started mining for it is all zeros after the "0x" prefix.
        val eligible = tokens.take(5).filter { token ->
            val value = reader.call("AgentNFT", "miningStateAt", arrayOf(token, current))
            field(value, "account").equals(reader.address, true) &&
                field(value, "power").toBigInteger().signum() > 0 &&
                field(reader.call("AgentMiningPool", "miningStartedBy", arrayOf(token, current)), "0").drop(2).all { it == '0' }
        }
        var claimable = BigInteger.ZERO
        val grants = reader.call("MiningRewardVault", "grants", arrayOf(reader.address, offset, 6))
            .let { @Suppress("UNCHECKED_CAST") (it["out"] as List<String>) }
        // Sums the claimable amount of the first five grants.
        grants.take(5).forEach { claimable += field(reader.call("MiningRewardVault", "claimable", arrayOf(it)), "0").toBigInteger() }
        // Tokens whose ownerOf is no longer this wallet are dropped. Tier and expiry come from
        // getAgent.
        val holdings = tokens.take(5).mapNotNull { token ->
            if (!field(reader.call("AgentNFT", "ownerOf", arrayOf(token)), "0")
                    .equals(reader.address, true)
            ) return@mapNotNull null
            val value = record(reader.call("AgentNFT", "getAgent", arrayOf(token)), "0")
            AgentHolding(
                token,
                field(value, "tier").toInt(),
                field(value, "expiresAt").toLong(),
            )
        }
        // The more-pages flag is set when either list returned six entries: six grants and four
        // tokens still give true.
        return MiningPage(
            offset,
            grants.size > 5 || tokens.size > 5,
            current,
            next,
            power,
            caps,
            eligible,
            claimable,
            holdings,
        )
    }

    private suspend fun offer(reader: Reader, order: AgentRequest): AgentOffer {
        // Tier must be 0..3 and quantity 1..50, and only "buy" may have a quantity above 1.
        require(order.tier in 0..3 && order.quantity in 1..50 && (order.operation == "buy" || order.quantity == 1))
        val spender = contractAddress(reader.deployment, "AgentSale")
        val token = if (order.aex) "AEXToken" else "TestUSDT"
        val suffix = if (order.aex) "AEX" else "USDT"
        val paymentGetter = if (order.aex) "aex" else "usdt"
        // The sale's payment token getter and agent getter must match the configured AEXToken or
        // TestUSDT address and the AgentNFT address.
        check(field(reader.call("AgentSale", paymentGetter, emptyArray()), "0")
            .equals(contractAddress(reader.deployment, token), true))
        check(field(reader.call("AgentSale", "agent", emptyArray()), "0")
            .equals(contractAddress(reader.deployment, "AgentNFT"), true))
        // The pause flag matters only for buy and upgrade, and the AEX payment switch only for AEX
        // purchases.
        if (order.operation in listOf("buy", "upgrade")) {
            check(reader.call("AgentSale", "paused", emptyArray())["0"] == false)
        }
        if (order.aex && order.operation == "buy") {
            check(reader.call("AgentSale", "aexPaymentsEnabled", emptyArray())["0"] == true)
        }
        val agentToken = order.token
        if (agentToken != null) {
            check(field(reader.call("AgentNFT", "ownerOf", arrayOf(agentToken)), "0").equals(reader.address, true))
        }
        // "activate" is USDT-only, "renew" is AEX-only, "buy" must not name a token, and
        // "activate", "upgrade" and "renew" need one.
        val quote = when (order.operation) {
            "activate" -> {
                require(!order.aex)
                reader.call("AgentNFT", "activationTopUpUSDT", arrayOf(requireNotNull(agentToken)))
            }
            "upgrade" -> reader.call(
                "AgentSale",
                "quoteUpgrade$suffix",
                arrayOf(requireNotNull(agentToken), order.tier),
            )
            "buy" -> {
                require(agentToken == null)
                reader.call("AgentSale", "quotePurchase$suffix", arrayOf(order.tier, order.quantity))
            }
            "renew" -> {
                require(order.aex)
                reader.call("AgentNFT", "quoteRenewalAEX", arrayOf(requireNotNull(agentToken)))
            }
            else -> error("Unknown agent operation")
        }
        val amount = field(quote, "0").toBigInteger()
        // Activation may be free; every other order must cost something
        check(amount.signum() > 0 || order.operation == "activate")
        val owner = reader.address
        // Balance and allowance are read from the payment token, with AgentSale as the spender.
        val balance = field(reader.call(token, "balanceOf", arrayOf(reader.address)), "0").toBigInteger()
        val allowance = field(reader.call(token, "allowance", arrayOf(reader.address, spender)), "0").toBigInteger()
        return AgentOffer(order, owner, spender, amount, balance, allowance)
    }

    suspend fun quote(expected: InviteSnapshot, order: AgentRequest): AgentOffer = withContext(Dispatchers.IO) {
        val reader = reader(true)
        // Needs a snapshot taken with mining data and the same deployment and address as the
        // current wallet. The block is pinned before quoting.
        check(expected.mining != null && reader.deployment == expected.deployment && reader.address.equals(expected.address, true))
        reader.start(true)
        offer(reader, order)
    }

    /**
     * Resolves the code to its owner, then reads that owner's invite. The invite must be enabled,
     * must not be the caller's own, and its stored code must equal the input exactly, case
     * included.
     */
    suspend fun resolve(expected: InviteSnapshot, code: String): Map<String, Any> = withContext(Dispatchers.IO) {
        val reader = reader(expected.mining != null)
        reader.start()
        check(reader.deployment == expected.deployment && reader.address.equals(expected.address, true))
        val owner = field(reader.call("AccountRegistry", "resolveInviteCode", arrayOf(code)), "0")
        val invite = record(reader.call("AccountRegistry", "getInviteCode", arrayOf(owner)), "0")
        check(invite["enabled"] == true &&
            !field(invite, "inviter").equals(reader.address, true) &&
            field(invite, "code") == code)
        invite
    }

    suspend fun write(
        expected: InviteSnapshot,
        method: String,
        args: List<Any>,
        title: String,
        binding: Map<String, Any>? = null,
        agent: AgentOffer? = null,
        onSigned: (String) -> Unit,
    ): String {
        InviteTestProfile.trace("submit.begin")
        // "fundTestGas" is handled by its own path and skips the contract allowlist below.
        if (method == "fundTestGas") return fundTestGas(expected, title, onSigned)
        val mining = expected.mining
        // An agent order must come from this snapshot's address with empty args. Its deadline is
        // blockTime + 300: a snapshot at 1000 gives 1300. The triple gives the contract, method
        // and arguments.
        val agentTx = if (agent != null) {
            require(mining != null && method == "agentOrder" && args.isEmpty() && agent.address.equals(expected.address, true))
            agent.transaction(expected.blockTime + 300)
        } else null
        // Mining writes need the snapshot's mining page. startMining takes one id from
        // eligibleIds, and claimAll needs a positive claimable amount and args of exactly [offset,
        // 5, 15].
        val contract = agentTx?.first ?: when (method) {
            "startMining" -> {
                require(mining != null && args.singleOrNull()?.toString() in mining.eligibleIds)
                "AgentMiningPool"
            }
            "claimAll" -> {
                require(mining != null && mining.claimable.signum() > 0 &&
                    args == listOf(mining.offset, 5, 15))
                "MiningRewardVault"
            }
            else -> "AccountRegistry"
        }
        // Any other method targets AccountRegistry and must be one of these six.
        require(contract != "AccountRegistry" || method in setOf(
            "register",
            "registerWithInvite",
            "bindInviter",
            "createInviteCode",
            "createCustomInviteCode",
            "updateInviteCode",
        ))
        // A fresh reader at the latest block confirms that the deployment and address still match
        // the snapshot.
        val reader = withContext(Dispatchers.IO) {
            reader(expected.mining != null).also { it.start() }
        }
        check(reader.deployment == expected.deployment && reader.address.equals(expected.address, true))
        val abi = function(contract, agentTx?.second ?: method)
        val values = agentTx?.third ?: args
        val data = InviteAbi.encode(abi, values)
        val to = contractAddress(reader.deployment, contract)
        // Checks again that the session and wallet are unchanged just before the request is handed
        // on for signing.
        reader.owner()
        InviteTestProfile.trace("submit.config_checked")
        // Start time for the 90-second expiry enforced in writeRevalidate.
        val started = System.nanoTime()
        return actions.execute(
            reader.deployment.chain,
            "eth_sendTransaction",
            JSONArray()
                .put(
                    JSONObject()
                        .put("from", reader.address)
                        .put("to", to)
                        .put("value", "0x0")
                        .put("data", data)
                        .put("chainId", reader.deployment.chain),
                )
                .toString(),
            "AEX · $title",
            setOf(reader.address),
            { writeRevalidate(started, this, expected, reader, agent, binding, to, data) },
            onSigned,
        )
    }

    /**
     * Looks up the bundled ABI table first. Only a contract absent from it falls back to the
     * mining profile, and a known contract without the method throws from getValue.
     */
    private fun function(contract: String, method: String): JSONObject {
        return abis[contract]?.getValue(method) ?: miningProfile
            .getJSONObject("contracts")
            .getJSONObject(contract)
            .getJSONObject("methods")
            .getJSONObject(method)
    }

    private suspend fun fundTestGas(
        expected: InviteSnapshot,
        title: String,
        onSigned: (String) -> Unit,
    ): String {
        // Allowed only without mining data, with local funding enabled, on one chain and for one
        // wallet address. It sends a fixed value with empty data.
        check(
            expected.mining == null &&
                InviteTestProfile.localFundingEnabled &&
                expected.deployment.chain == "20261005",
        )
        check(expected.address.equals("0xd0d8515d6c26b5ee8a0b33813713e6bf393efd4d", true))
        val reader = withContext(Dispatchers.IO) {
            reader(expected.mining != null).also { it.start() }
        }
        check(reader.deployment == expected.deployment &&
            reader.address.equals(expected.address, true))
        val transaction = JSONArray().put(
            JSONObject()
                .put("from", reader.address)
                .put("to", "0x2a4d26303da72cec7621a6c3a66a4b74019e0124")
                .put("value", "10000000000000000")
                .put("data", "0x")
                .put("chainId", reader.deployment.chain),
        ).toString()
        return actions.execute(
            reader.deployment.chain,
            "eth_sendTransaction",
            transaction,
            "AEX · $title",
            setOf(reader.address),
            {
                // Before signing, the deployment must be unchanged and the reader's chain and
                // contract checks must pass again.
                check(deployment(false) == expected.deployment)
                reader.start()
                Unit
            },
            onSigned,
        )
    }

    suspend fun receipt(expected: InviteSnapshot, hash: String): Boolean = withContext(Dispatchers.IO) {
        val reader = reader(expected.mining != null)
        check(reader.deployment == expected.deployment && reader.address.equals(expected.address, true))
        val value = reader.rpc("eth_getTransactionReceipt", JSONArray().put(hash))
        // A pending transaction comes back as JSON null, which is not a JSONObject, so it gives
        // false. Only status "0x1" gives true.
        value is JSONObject && value.optString("status") == "0x1"
    }

    internal suspend fun deployment(mining: Boolean = false): InviteDeployment {
        if (mining) return miningDeployment()
        // Uses the remote config entry only when its dr is 0. A missing, flagged or unparsable
        // entry throws InviteNotConfigured.
        val value = config.get("invite_contracts_v1")
            ?.takeIf { it.dr == 0 }
            ?.value
            ?.let { InviteDeployment.parse(it) }
            ?: throw InviteNotConfigured()
        return value
    }

    /**
     * The three core contracts come from the deployment. Any other contract is resolved from the
     * mining profile and only when the deployment is the mining one.
     */
    private fun contractAddress(deployment: InviteDeployment, contract: String): String = when (contract) {
        "AccountRegistry" -> deployment.registry
        "AccountCommission" -> deployment.commission
        "CommissionRuleBook" -> deployment.ruleBook
        else -> {
            check(deployment == miningDeployment())
            miningProfile.getJSONObject("contracts").getJSONObject(contract).getString("address")
        }
    }

    private fun miningDeployment(): InviteDeployment {
        // The mining deployment exists only while the test profile is enabled.
        check(InviteTestProfile.enabled)
        return InviteDeployment.parse(miningProfile.getJSONObject("invite").toString())
    }

    /**
     * Holds one operation's pinned session, wallet id and address. block stays "latest" until
     * start sets a concrete block number.
     */
    inner class Reader(
        val deployment: InviteDeployment,
        val address: String,
        val session: UserService.SessionSnapshot,
        val walletId: String,
    ) {
        val chain: ChainEntity = chains.getChain(deployment.chain)
        /**
         * A session client with a 10-second connect and read timeout and a 12-second overall call
         * timeout.
         */
        val client: OkHttpClient = RpcHttp.clientForSession(
            session.user?.token.orEmpty(),
            AppUtil.deviceId,
        ).newBuilder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .callTimeout(12L, TimeUnit.SECONDS)
            .build()
        var block = "latest"

        // Ensures the signed-in session and current wallet still match this reader
        suspend fun owner(): Unit = withContext(Dispatchers.IO) {
            check(users.captureSession().user?.token == session.user?.token)
            val wallet = wallets.getCurrentWallet()
            check(wallet.wid == walletId)
            check(wallets.getWalletAddress(walletId, "evm")?.address.equals(address, true))
        }

        /**
         * Checks the owner before the request and again after it, so a session or wallet switch
         * during the call fails it.
         */
        suspend fun rpc(method: String, params: JSONArray): Any {
            owner()
            // A non-numeric decimals value becomes -1 and fails the range check.
            val decimals = chain.decimals.toIntOrNull() ?: -1
            require(
                chain.chainId == deployment.chain &&
                    chain.dr == 0 &&
                    chain.type.equals("evm", true) &&
                    chain.rpc.startsWith("https://") &&
                    decimals in 0..36,
            )
            val body = JSONObject()
                .put("jsonrpc", "2.0")
                .put("id", 1)
                .put("method", method)
                .put("params", params)
            val request = Request.Builder()
                .url(chain.rpc)
                .post(body.toString().toRequestBody("application/json".toMediaType()))
                .build()
            // Retries go through InviteReadRetry, which re-checks the owner and gets a flag for
            // one chain id.
            val result = InviteReadRetry.run(
                method,
                { owner() },
                deployment.chain == "2967",
            ) {
                // A non-2xx status or a JSON-RPC "error" member throws with the HTTP code or the
                // error message.
                client.newCall(request).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    val value = JSONObject(response.body?.string().orEmpty())
                    check(!value.has("error")) { value.optJSONObject("error")?.optString("message").orEmpty() }
                    value.get("result")
                }
            }
            owner()
            return result!!
        }

        /**
         * Encodes the arguments with the method's ABI, runs eth_call at the pinned block and
         * decodes the outputs into a map.
         */
        suspend fun call(contract: String, method: String, args: Array<Any>): Map<String, Any> {
            val to = contractAddress(deployment, contract)
            val abi = function(contract, method)
            val result = rpc(
                "eth_call",
                JSONArray()
                    .put(JSONObject().put("from", address).put("to", to).put("data", InviteAbi.encode(abi, args.toList())))
                    .put(block),
            )
            @Suppress("UNCHECKED_CAST") return InviteAbi.decode(abi, result.toString()) as Map<String, Any>
        }

        suspend fun start(finalized: Boolean = false): Long {
            // The hex chain id is turned into a decimal string before comparing: "0x1f" becomes
            // "31".
            val id = rpc("eth_chainId", JSONArray()).toString().removePrefix("0x").toBigInteger(16).toString()
            check(id == deployment.chain)
            // Only chain 2967 is read at the finalized block
            val tag = if (finalized && deployment.chain == "2967") "finalized" else "latest"
            val head = rpc("eth_getBlockByNumber", JSONArray().put(tag).put(false)) as JSONObject
            block = head.getString("number")
            listOf(deployment.registry, deployment.commission, deployment.ruleBook).forEach {
                // A result of just "0x" means no code at that address.
                check(rpc("eth_getCode", JSONArray().put(it).put(block)).toString().length > 2) {
                    "Invitation contract not deployed"
                }
            }
            // The registry's level source and the commission's registry and rule book must all
            // point at this deployment.
            check(field(call("AccountRegistry", "levelSource", emptyArray()), "0").equals(deployment.commission, true)) {
                "Invitation contracts do not match"
            }
            check(field(call("AccountCommission", "registry", emptyArray()), "0").equals(deployment.registry, true))
            check(field(call("AccountCommission", "ruleBook", emptyArray()), "0").equals(deployment.ruleBook, true))
            // The block timestamp is parsed from hex, in seconds.
            return head.getString("timestamp").removePrefix("0x").toLong(16)
        }
    }

    companion object {
        /**
         * The checks run right before signing a write: review age, deployment, the re-quoted
         * agent order, the bound invite code and a simulated call.
         */
        internal suspend fun writeRevalidate(
            created: Long,
            service: InviteContractService,
            expected: InviteSnapshot,
            reader: Reader,
            agent: AgentOffer? = null,
            binding: Map<String, Any?>?,
            to: String,
            data: String,
        ) {
            // Re-checks the reviewed state right before signing; reviews expire after 90 seconds
            if (System.nanoTime() - created >= 90_000_000_000L) throw InviteReviewExpired()
            // The deployment is read again, so a config change since the review stops the write.
            val deployment = service.deployment(expected.mining != null)
            check(deployment == expected.deployment)
            // Re-pins the latest block and repeats the chain and contract checks before the
            // re-reads below.
            reader.start()
            if (agent != null) {
                // The re-quoted order must keep the same spender, amount and approval, and the
                // balance must still cover the amount.
                val offer = service.offer(reader, agent.request)
                check(offer.spender == agent.spender &&
                    offer.amount == agent.amount &&
                    offer.approval == agent.approval &&
                    offer.balance >= offer.amount)
            }
            if (binding != null) {
                // The live invite code behind the binding's id must still be enabled, with the
                // same inviter and cashback.
                val live = record(
                    reader.call(
                        "AccountRegistry",
                        "getInviteCode",
                        arrayOf(field(binding, "id")),
                    ),
                    "0",
                )
                check(live["enabled"] == true &&
                    field(live, "inviter") == field(binding, "inviter") &&
                    field(live, "cashbackBps") == field(binding, "cashbackBps"))
            }
            // Simulates the exact transaction at the latest block. A JSON-RPC error response makes
            // rpc throw.
            reader.rpc(
                "eth_call",
                JSONArray()
                    .put(
                        JSONObject()
                            .put("from", reader.address)
                            .put("to", to)
                            .put("value", "0x0")
                            .put("data", data),
                    )
                    .put("latest"),
            )
        }
    }
}
