/*
 * Backs a screen for adding a custom token: it holds the selected chain and the looked-up token
 * metadata in LiveData, looks up metadata for a typed address, and saves the token after device
 * validation. The generation counter ties these together. Each chain change and each new lookup
 * bumps it, and every coroutine or callback compares its captured value before touching state, so
 * results from superseded requests are dropped. refreshChain should run first so chain is set,
 * because checkAddress does nothing and submit shows an error while chain is null. submit
 * re-fetches and re-checks the metadata before saving and showing the asset in the current wallet.
 */
package xyz.evvario.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.evvario.wallet.R
import xyz.evvario.wallet.database.common.entity.ChainAssetsEntity
import xyz.evvario.wallet.database.common.entity.ChainEntity
import xyz.evvario.wallet.network.ApiManager
import xyz.evvario.wallet.network.common.model.asDatabaseModel
import xyz.evvario.wallet.service.ChainAssetsService
import xyz.evvario.wallet.service.ChainService
import xyz.evvario.wallet.service.WalletService
import xyz.evvario.wallet.util.AppUtil
import xyz.evvario.wallet.util.AssetInfo
import xyz.evvario.wallet.util.CustomTokenMetadata
import xyz.evvario.wallet.util.DeviceValidUtil
import xyz.evvario.wallet.util.Web3Util
import xyz.evvario.wallet.widgets.ToastView

class TokenAddViewModel @Inject constructor(
    private val chainAssetsService: ChainAssetsService,
    private val chainService: ChainService,
    private val walletService: WalletService,
) : ViewModel() {
    // Bumped on every chain or address change so results of stale requests are ignored.
    private var generation = 0L
    /**
     * The lookup in flight, if any. It is cancelled whenever a newer lookup or a chain selection
     * replaces it.
     */
    private var lookupJob: Job? = null
    /**
     * The chain id and trimmed address of the last lookup. A repeat call with the same pair
     * returns early, so it is set to null to force a fresh query.
     */
    private var lookupKey: Pair<String, String>? = null
    /**
     * Blocks re-entry into submit and changeChain while validation or saving runs. It is cleared
     * on validation failure, on a stale generation, or in the save's finally block.
     */
    private var submitting = false

    val ca = MutableLiveData(emptyAsset())
    val chain = MutableLiveData<ChainEntity>()
    /**
     * "-1" means no chain has been chosen, so refreshChain falls back to the first stored chain.
     */
    var chainId = "-1"

    /**
     * A placeholder holding only the chain id and address. It replaces the shown asset whenever
     * earlier metadata no longer applies.
     */
    private fun emptyAsset(chainId: String = "", address: String = "") = ChainAssetsEntity(
        "",
        chainId,
        address,
        "",
        "",
        "",
        "",
        "",
        "token",
        "",
        "1",
        "",
        0,
    )

    /**
     * Clearing lookupKey means the same address is looked up again on the new chain. Bumping
     * generation makes pending lookups and pending submits ignore their results.
     */
    private fun selectChain(entity: ChainEntity) {
        generation += 1
        lookupJob?.cancel()
        lookupKey = null
        chainId = entity.chainId
        chain.value = entity
        ca.value = emptyAsset(entity.chainId)
        AppUtil.dismissLoading()
    }

    /**
     * If chainId is "-1" and no chains are stored, selected is null and nothing changes.
     * Cancellation is rethrown so the coroutine still stops.
     */
    fun refreshChain() {
        viewModelScope.launch {
            try {
                val selected = withContext(Dispatchers.IO) {
                    if (chainId != "-1") chainService.getChain(chainId) else chainService.getChains().firstOrNull()
                }
                selected?.let {
                    selectChain(it)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showError(R.string.custom_token_lookup_failed)
            }
        }
    }

    /**
     * The chain type is compared case-insensitively. Any type other than evm or sol rejects every
     * address.
     */
    private fun validAddress(entity: ChainEntity, address: String) =
        when (entity.type.lowercase()) {
            "evm" -> Web3Util.isEvmAddress(address)
            "sol" -> Web3Util.isSolAddress(address)
            else -> false
        }

    fun checkAddress(text: String) {
        val entity = chain.value ?: return
        val address = text.trim()
        val key = entity.chainId to address
        // Trimming makes "0xabc " and "0xabc" the same key, so the second call returns here.
        if (lookupKey == key) return
        lookupKey = key
        val requestGeneration = ++generation
        lookupJob?.cancel()
        // The asset is reset before validation, so an invalid address also clears stale metadata.
        ca.value = emptyAsset(entity.chainId, address)
        AppUtil.dismissLoading()
        if (!validAddress(entity, address)) return
        AppUtil.showLoading()
        lookupJob = viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    ApiManager.getInstance().common.chainAssetInfo(entity.chainId, address)
                }
                // The chain or address changed during the request, so this result is dropped and
                // the newer request handles loading.
                if (generation != requestGeneration) return@launch
                val asset = result.data?.asDatabaseModel()
                if (!result.isSuccess || asset == null || !CustomTokenMetadata.matches(entity.chainId, entity.type, address, asset)) {
                    showError(R.string.custom_token_lookup_failed)
                    return@launch
                }
                ca.value = asset
                AppUtil.hideKeyboard()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (generation == requestGeneration) {
                    showError(R.string.custom_token_lookup_failed)
                }
            } finally {
                // Only the current request hides the indicator; a stale one would hide the spinner
                // of a newer lookup.
                if (generation == requestGeneration) {
                    AppUtil.dismissLoading()
                }
            }
        }
    }

    fun changeChain() {
        if (submitting) return
        // The chosen network goes through selectChain, which discards the current lookup.
        AppUtil.showNetwork(false, false) { selectChain(it) }
    }

    fun submit() {
        if (submitting) return
        val entity = chain.value
        if (entity == null) {
            showError(R.string.select_network)
            return
        }
        val address = ca.value?.address?.trim().orEmpty()
        if (!validAddress(entity, address)) {
            showError(R.string.custom_token_invalid_address)
            return
        }
        val asset = ca.value
        // Metadata is missing or does not match, so no save happens and the user must submit
        // again.
        if (asset == null || !CustomTokenMetadata.matches(entity.chainId, entity.type, address, asset)) {
            if (lookupJob?.isActive != true) {
                // With no lookup running, lookupKey is cleared so checkAddress re-queries the same
                // address instead of returning early.
                lookupKey = null
                checkAddress(address)
            }
            return
        }
        // If the chain changes while device validation is pending, this captured value no longer
        // matches and the save is skipped.
        val requestGeneration = generation
        submitting = true
        DeviceValidUtil.validate(onSuccess = {
            if (generation != requestGeneration) {
                submitting = false
                return@validate
            }
            AppUtil.showLoading()
            viewModelScope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        val walletId = walletService.getCurrentWallet().wid
                        val wallet = checkNotNull(walletService.getWalletAddress(walletId, entity.type)) {
                            "Wallet address unavailable"
                        }
                        // Metadata is fetched again here rather than taken from ca, and it must
                        // pass the same match before it is stored.
                        val result = ApiManager.getInstance().common.chainAssetInfo(entity.chainId, address)
                        val verified = result.data?.asDatabaseModel()
                        check(result.isSuccess && verified != null && CustomTokenMetadata.matches(entity.chainId, entity.type, address, verified)) {
                            "Check failed."
                        }
                        // An asset already stored for this chain and address is left as it is.
                        // Visibility is still set below.
                        if (chainAssetsService.get(verified.chainId, verified.address) == null) {
                            chainAssetsService.save(verified.apply { custom = "1" })
                        }
                        val info = AssetInfo(
                            chainId = verified.chainId,
                            chainName = entity.name,
                            chainLogo = entity.icon,
                            assetLogo = verified.logoURI,
                            contract = verified.address,
                            name = verified.name,
                            symbol = verified.symbol,
                            decimals = verified.decimals,
                            "",
                            false,
                            address = wallet.address,
                            groupValue = verified.groupValue,
                        )
                        walletService.setAssetVisibility(info, true)
                    }
                    // Closes the current activity after a successful save.
                    AppUtil.getCurrentActivity()?.finish()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    showError(R.string.custom_token_save_failed)
                } finally {
                    // NonCancellable makes the flag reset and the dismissal of the loading
                    // indicator run even if the scope is cancelled.
                    withContext(NonCancellable + Dispatchers.Main) {
                        submitting = false
                        AppUtil.dismissLoading()
                    }
                }
            }
        }, onFailure = {
            submitting = false
        })
    }

    /**
     * Resolves the string resource and shows it as a warning toast.
     */
    private fun showError(message: Int) =
        AppUtil.showToast(AppUtil.getString(message), ToastView.Type.WARN)
}
