/*
 * Declares the Retrofit endpoints the wallet app calls, each a suspend function whose response
 * body is parsed into a ResultModel wrapper. Path, HTTP method and where each argument goes come
 * only from the annotations. FormUrlEncoded methods send Field values as a form body, GET methods
 * and ossUrl put Query values in the URL, and POST methods with no parameters send an empty body.
 * Three calls take an optional Tag ApiSessionBinding, which is placed on the OkHttp request rather
 * than sent to the server. A binding-aware call factory such as SessionBoundCallFactory then keeps
 * that explicit binding instead of capturing one.
 */
package xyz.evvario.wallet.network.common

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

import xyz.evvario.wallet.network.ApiSessionBinding
import xyz.evvario.wallet.network.common.model.AddressBalanceModel
import xyz.evvario.wallet.network.common.model.AddressBookModel
import xyz.evvario.wallet.network.common.model.AddressModel
import xyz.evvario.wallet.network.common.model.AppVersionModel
import xyz.evvario.wallet.network.common.model.BZModel
import xyz.evvario.wallet.network.common.model.BackupStatus
import xyz.evvario.wallet.network.common.model.BridgeSettlement
import xyz.evvario.wallet.network.common.model.ChainAssetsModel
import xyz.evvario.wallet.network.common.model.ChainGasModel
import xyz.evvario.wallet.network.common.model.ChainModel
import xyz.evvario.wallet.network.common.model.ChainSettlement
import xyz.evvario.wallet.network.common.model.ConfigModel
import xyz.evvario.wallet.network.common.model.DappModel
import xyz.evvario.wallet.network.common.model.InviteModel
import xyz.evvario.wallet.network.common.model.KData
import xyz.evvario.wallet.network.common.model.LoginUserModel
import xyz.evvario.wallet.network.common.model.MarketDataModel
import xyz.evvario.wallet.network.common.model.MarketPriceModel
import xyz.evvario.wallet.network.common.model.MenuModel
import xyz.evvario.wallet.network.common.model.SecurityStatusModel
import xyz.evvario.wallet.network.common.model.ShareModel
import xyz.evvario.wallet.network.common.model.SwapApproveModel
import xyz.evvario.wallet.network.common.model.SwapModel
import xyz.evvario.wallet.network.common.model.TxModel
import xyz.evvario.wallet.network.common.model.UserInfoModel
import xyz.evvario.wallet.network.common.model.UserModel
import xyz.evvario.wallet.network.common.model.WalletBalanceModel
import xyz.evvario.wallet.network.common.model.WalletModel
import xyz.evvario.wallet.network.common.model.WalletSynModel
import xyz.evvario.wallet.network.utils.ResultModel
import xyz.evvario.wallet.network.utils.VersionModel
import xyz.evvario.wallet.trading.WalletFeeConfiguration

/**
 * Paths have no leading slash, so each resolves against the full base URL of the Retrofit instance
 * that builds this interface, including any path segment in it.
 */
interface ApiCommon {

    /**
     * With no parameters, this POST and the other bare POST methods go out with an empty body.
     */
    @POST("user/wallet/list")
    suspend fun walletList(): ResultModel<List<WalletSynModel>>

    @POST("user/wallet/address")
    suspend fun walletAddress(): ResultModel<List<AddressModel>>

    /**
     * The session argument is not a form field; Retrofit stores it as a request tag keyed by the
     * ApiSessionBinding class. Leaving it null leaves the request untagged, so
     * SessionBoundCallFactory would capture a binding when the call is built.
     */
    @FormUrlEncoded
    @POST("user/mpc/code")
    suspend fun requestMpcCode(@Field("type") type: String,
                               @Field("wid") wid: String,
                               @Field("sid") sid: String,
                               @Field("address") address: String,
                               @Tag session: ApiSessionBinding? = null): ResultModel<String>

    /**
     * Same tag rule as requestMpcCode; code, shares and ads are opaque form strings, so any
     * structure inside them is encoded by the caller.
     */
    @FormUrlEncoded
    @POST("user/mpc/save")
    suspend fun saveMpc(@Field("code") code: String,
                        @Field("shares") shares: String,
                        @Field("ads") ads: String,
                        @Tag session: ApiSessionBinding? = null): ResultModel<WalletModel>

    /**
     * chain, chainAssets, menus, dapps and config all take a v query value and return their item
     * type wrapped in a VersionModel.
     */
    @GET("public/chain/list")
    suspend fun chain(@Query("v") v: String): ResultModel<VersionModel<ChainModel>>

    @GET("public/chain/assets")
    suspend fun chainAssets(@Query("v") v: String): ResultModel<VersionModel<ChainAssetsModel>>

    /**
     * Unlike chainAssets, this returns one ChainAssetsModel chosen by the chainId and address
     * query values.
     */
    @GET("public/chain/asset/info")
    suspend fun chainAssetInfo(@Query("chainId") chainId: String, @Query("address") address: String): ResultModel<ChainAssetsModel>

    @FormUrlEncoded
    @POST("wallet/balance/wallet")
    suspend fun balanceWallet(@Field("address") address: String): ResultModel<List<WalletBalanceModel>>

    @FormUrlEncoded
    @POST("wallet/balance/address")
    suspend fun balanceAddress(@Field("address") address: String): ResultModel<List<AddressBalanceModel>>

    /**
     * Adds a contract field to chainId and address and returns one AddressBalanceModel, where
     * balanceAddress returns a list.
     */
    @FormUrlEncoded
    @POST("wallet/balance/asset")
    suspend fun balanceAsset(@Field("chainId") chainId: String, @Field("address") address: String, @Field("contract") contract: String): ResultModel<AddressBalanceModel>

    @FormUrlEncoded
    @POST("wallet/txs")
    suspend fun txs(@Field("chainId") chainId: String, @Field("address") address: String): ResultModel<List<TxModel>>

    /**
     * The Kotlin parameter is chainid but the query key is chainId; only the annotation value
     * reaches the URL.
     */
    @GET("public/chain/gas")
    suspend fun gas(@Query("chainId") chainid: String): ResultModel<ChainGasModel>

    /**
     * Both name and photo are sent on every call; an empty string is still encoded as an empty
     * field, not omitted.
     */
    @FormUrlEncoded
    @POST("wallet/update/info")
    suspend fun walletUpdate(@Field("wid") wid: String, @Field("name") name: String, @Field("photo") photo: String): ResultModel<String>

    @GET("public/app/version")
    suspend fun appVersion(): ResultModel<AppVersionModel>

    @FormUrlEncoded
    @POST("user/update")
    suspend fun userUpdate(@Field("nickname") nickname: String, @Field("photo") photo: String): ResultModel<String>

    @POST("user/info")
    suspend fun userInfo(): ResultModel<UserInfoModel>

    /**
     * sorts is an Int that Retrofit encodes as decimal text, so 3 is sent as sorts=3.
     */
    @FormUrlEncoded
    @POST("user/collection/set")
    suspend fun addrBookUpSert(@Field("address") address: String,
                               @Field("chainType") chainType: String,
                               @Field("name") name: String,
                               @Field("sorts") sorts: Int): ResultModel<String>

    @POST("user/collection/list")
    suspend fun addrBooks(): ResultModel<List<AddressBookModel>>

    /**
     * Entries are picked by the address and chainType pair, the same two fields addrBookUpSert
     * sends.
     */
    @FormUrlEncoded
    @POST("user/collection/delete")
    suspend fun delAddrBook(@Field("address") address: String,
                            @Field("chainType") chainType: String): ResultModel<String>

    /**
     * Eleven required fields plus four with defaults. A caller that omits the last four sends
     * recipient, walletFeePolicy and walletFeeRevision as empty fields and walletFeeBasis as
     * input. Empty strings are still encoded. Amount, slippage and the compute unit values travel
     * as strings the caller formats, so precision is fixed before this call.
     */
    @FormUrlEncoded
    @POST("dex/swap")
    suspend fun swap(@Field("fChainId") fChainId: String,
                     @Field("tChainId") tChainId: String,
                     @Field("from") from: String,
                     @Field("to") to: String,
                     @Field("amount") amount: String,
                     @Field("mode") mode: String,
                     @Field("address") address: String,
                     @Field("slippage") slippage: String,
                     @Field("computeUnitPrice") computeUnitPrice: String,
                     @Field("computeUnitLimit") computeUnitLimit: String,
                     @Field("mev") mev: String,
                     @Field("recipient") recipient: String = "",
                     @Field("walletFeePolicy") walletFeePolicy: String = "",
                     @Field("walletFeeBasis") walletFeeBasis: String = "input",
                     @Field("walletFeeRevision") walletFeeRevision: String = ""): ResultModel<SwapModel>

    /**
     * All five fields are non-null strings, so a value the caller lacks must be passed as an empty
     * string; it cannot be dropped from the form.
     */
    @FormUrlEncoded
    @POST("dex/swap/broadcast")
    suspend fun broadcast(@Field("chainId") chainId: String,
                          @Field("signMsg") signMsg: String,
                          @Field("signedTx") signedTx: String,
                          @Field("address") address: String,
                          @Field("mev") mev: String): ResultModel<String>

    @FormUrlEncoded
    @POST("dex/swap/approve")
    suspend fun sawpApprove(@Field("chainId") chainId: String,
                            @Field("token") token: String,
                            @Field("amount") amount: String): ResultModel<SwapApproveModel>

    /**
     * A GET, so fromChain, toChain and txHash go in the URL query string and the request has no
     * body.
     */
    @GET("dex/bridge/status")
    suspend fun bridgeStatus(
        @Query("fromChain") fromChain: String,
        @Query("toChain") toChain: String,
        @Query("txHash") txHash: String
    ): ResultModel<BridgeSettlement>

    /**
     * Five query values select the settlement record; like bridgeStatus, nothing is sent in a
     * body.
     */
    @GET("wallet/settlement")
    suspend fun settlement(
        @Query("chainId") chainId: String,
        @Query("txId") txId: String,
        @Query("wallet") wallet: String,
        @Query("inputToken") inputToken: String,
        @Query("outputToken") outputToken: String
    ): ResultModel<ChainSettlement>

    /**
     * lotNumber, passToken and genTime are nullable here, and a null drops that field from the
     * form while captchaOutput is always sent. safeEmailSend declares the same three as non-null,
     * so only the phone variant can leave them out.
     */
    @FormUrlEncoded
    @POST("user/safe/phone/send")
    suspend fun safePhoneSend(@Field("type") type: String,
                              @Field("phone") phone: String,
                              @Field("lotNumber") lotNumber: String?,
                              @Field("passToken") passToken: String?,
                              @Field("genTime") genTime: String?,
                              @Field("captchaOutput") captchaOutput: String): ResultModel<String>

    @FormUrlEncoded
    @POST("user/safe/email/send")
    suspend fun safeEmailSend(@Field("type") type: String,
                              @Field("email") email: String,
                              @Field("lotNumber") lotNumber: String,
                              @Field("passToken") passToken: String,
                              @Field("genTime") genTime: String,
                              @Field("captchaOutput") captchaOutput: String): ResultModel<String>

    /**
     * The send2f calls sit under public paths and take only a code field, unlike the user/safe
     * senders that also carry captcha values.
     */
    @FormUrlEncoded
    @POST("public/phone/send2f")
    suspend fun safePhoneSend2f(@Field("code") code: String): ResultModel<String>

    @FormUrlEncoded
    @POST("public/email/send2f")
    suspend fun safeEmailSend2f(@Field("code") code: String): ResultModel<String>

    @FormUrlEncoded
    @POST("user/safe/apply")
    suspend fun safeApply(@Field("type") type: String,
                          @Field("data") data: String): ResultModel<BZModel>

    /**
     * google, email and phone are all required, so unused factors must be sent as empty strings.
     * The ResultModel<Any> payload leaves its runtime type to the JSON converter.
     */
    @FormUrlEncoded
    @POST("user/safe/apply/confirm")
    suspend fun safeApplyConfirm(
        @Field("code") code: String,
        @Field("google") google: String,
        @Field("email") email: String,
        @Field("phone") phone: String
    ): ResultModel<Any>

    @POST("user/safe/google/auth")
    suspend fun googleKey(): ResultModel<String>

    /**
     * The payload is an untyped map with nullable values, so readers must cast each entry and
     * handle missing keys themselves.
     */
    @POST("user/safe/binds")
    suspend fun safeBinds(): ResultModel<MutableMap<String, Any?>>

    @POST("user/security/status")
    suspend fun securityStatus(): ResultModel<SecurityStatusModel>

    /**
     * The response is parsed straight into WalletFeeConfiguration from the trading package, so
     * that type's fields must line up with this endpoint's JSON.
     */
    @GET("public/wallet-fee/config")
    suspend fun walletFeeConfig(): ResultModel<WalletFeeConfiguration>

    /**
     * Ten required form fields: two key and signature pairs, a nonce and timestamp, and four
     * captcha values. None is nullable, so every one appears in the body.
     */
    @FormUrlEncoded
    @POST("public/login/request")
    suspend fun loginRequest(@Field("mpckey") mpckey: String,
                             @Field("mpcsign") mpcsign: String,
                             @Field("deckey") deckey: String,
                             @Field("decsign") decsign: String,
                             @Field("nonce") nonce: String,
                             @Field("timestamp") timestamp: String,
                             @Field("lotNumber") lotNumber: String,
                             @Field("captchaOutput") captchaOutput: String,
                             @Field("passToken") passToken: String,
                             @Field("genTime") genTime: String): ResultModel<BZModel>

    /**
     * Returns LoginUserModel; each factor field and loginCode is a required string, so absent
     * factors go as empty values.
     */
    @FormUrlEncoded
    @POST("public/login/done")
    suspend fun loginDone(@Field("google") google: String,
                          @Field("email") email: String,
                          @Field("phone") phone: String,
                          @Field("kyc") kyc: String,
                          @Field("loginCode") loginCode: String): ResultModel<LoginUserModel>

    /**
     * type and value are both plain strings; backupStatus reports the result as a BackupStatus
     * model.
     */
    @FormUrlEncoded
    @POST("user/mpc/backup/submit")
    suspend fun backupSubmit(@Field("type") type: String,
                             @Field("value") value: String): ResultModel<String>

    @POST("user/mpc/backup/status")
    suspend fun backupStatus(): ResultModel<BackupStatus>

    @GET("public/menu/list")
    suspend fun menus(@Query("v") v: String): ResultModel<VersionModel<MenuModel>>

    @GET("public/dapp/list")
    suspend fun dapps(@Query("v") v: String): ResultModel<VersionModel<DappModel>>

    @GET("public/config/list")
    suspend fun config(@Query("v") v: String): ResultModel<VersionModel<ConfigModel>>

    /**
     * Rates arrive as a string-to-string map, so callers must parse the numbers themselves.
     */
    @GET("public/currency")
    suspend fun rateList(): ResultModel<MutableMap<String, String>>

    /**
     * chainId may be null, which drops that field from the form so the search is sent with only
     * keyword and orderby.
     */
    @FormUrlEncoded
    @POST("market/token/search")
    suspend fun marketSearch(
        @Field("keyword") keyword: String, @Field("chainId") chainId: String?, @Field(
            "orderby"
        ) orderby: String
    ): ResultModel<MutableList<MarketDataModel>>

    /**
     * interval is an Int sent as decimal text, while from_time, to_time and limit are strings the
     * caller formats; the snake_case keys come only from the annotations.
     */
    @FormUrlEncoded
    @POST("market/token/kline")
    suspend fun kdata(
        @Field("chainId") chainId: String,
        @Field("ca") ca: String,  @Field("interval") interval: Int,  @Field("from_time") fromTime: String,  @Field("to_time") toTime: String,  @Field("limit") limit: String): ResultModel<KData>

    /**
     * This call and the token safe, txs, holders and collect calls return a raw String payload,
     * leaving any parsing to callers.
     */
    @FormUrlEncoded
    @POST("market/token/info")
    suspend fun marketTokenInfo(@Field("chainId") chainId: String,
                                @Field("ca") ca: String): ResultModel<String>

    @FormUrlEncoded
    @POST("market/token/safe")
    suspend fun marketTokenSafe(@Field("chainId") chainId: String,
                                @Field("ca") ca: String): ResultModel<String>

    @FormUrlEncoded
    @POST("market/token/price")
    suspend fun marketPrice(@Field("chainId") chainId: String,
                           @Field("ca") ca: String): ResultModel<MarketPriceModel>

    @FormUrlEncoded
    @POST("market/token/list")
    suspend fun marketData(@Field("type") type: String): ResultModel<MutableList<MarketDataModel>>

    /**
     * from_time, to_time, sort and limit are all strings here, unlike kdata where interval is
     * typed as Int.
     */
    @FormUrlEncoded
    @POST("market/token/txs")
    suspend fun marketTxs(@Field("chainId") chainId: String,
                          @Field("ca") ca: String,
                          @Field("from_time") from_time: String,
                          @Field("to_time") to_time: String,
                          @Field("sort") sort: String,
                          @Field("limit") limit: String): ResultModel<String>

    @FormUrlEncoded
    @POST("market/token/holders")
    suspend fun holder(@Field("chainId") chainId: String,
                       @Field("ca") ca: String): ResultModel<String>

    @FormUrlEncoded
    @POST("market/token/collect")
    suspend fun collect(@Field("type") type: String,
                        @Field("chainId") chainId: String,
                        @Field("ca") ca: String): ResultModel<String>

    @POST("user/wallet/shares")
    suspend fun walletShares(): ResultModel<List<ShareModel>>

    /**
     * All requested users travel in the single users field, so the caller builds that string.
     */
    @FormUrlEncoded
    @POST("public/user/info")
    suspend fun users(@Field("users") users: String): ResultModel<List<UserModel>>

    @FormUrlEncoded
    @POST("public/sign/info")
    suspend fun signInfo(@Field("publickey") publickey: String): ResultModel<String>

    @POST("user/invite/info")
    suspend fun inviteInfo(): ResultModel<InviteModel>

    @FormUrlEncoded
    @POST("user/invite/bind")
    suspend fun bindInvite(@Field("code") code: String): ResultModel<String>

    /**
     * A POST without FormUrlEncoded: type, bytes and contentType go in the query string and the
     * body is empty. bytes is an Int encoded as decimal text, so 2048 becomes bytes=2048.
     */
    @POST("user/file/sign/url")
    suspend fun ossUrl(
        @Query("type") type: String,
        @Query("bytes") bytes: Int,
        @Query("contentType")contentType: String
    ): ResultModel<MutableMap<String, String>>

    /**
     * An explicit binding ties the refresh to a chosen session instead of whichever one
     * SessionBoundCallFactory would capture when the call is built; null falls back to that
     * capture.
     */
    @FormUrlEncoded
    @POST("user/token/refresh")
    suspend fun refreshToken(
        @Field("refreshToken") refreshToken: String,
        @Tag session: ApiSessionBinding? = null
    ): ResultModel<String>

}
