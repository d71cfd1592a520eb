/*
 * Sends JSON POST requests to a Hyperliquid host's info and exchange endpoints through OkHttp and
 * suspends the caller until the callback answers. info checks the query type and its parameters,
 * then reads through a retrying client and makes one extra attempt if the first fails. exchange
 * and acceptTerms use a client that neither retries nor follows redirects. All three go through
 * post, and the only shared state is the summary of the latest legalCheck answer.
 */
package xyz.evvario.wallet.trading.perps

import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import org.json.JSONTokener
import xyz.evvario.wallet.network.WalletHosts
import xyz.evvario.wallet.network.WalletTls
import xyz.evvario.wallet.util.PerpetualMarketParser

@Singleton class HyperliquidNativeApi @Inject constructor(){
    private val client = WalletTls.builder().connectTimeout(10,TimeUnit.SECONDS).readTimeout(15,TimeUnit.SECONDS).callTimeout(20,TimeUnit.SECONDS).followRedirects(false).followSslRedirects(false).retryOnConnectionFailure(false).build()
    /**
     * Used only for read-only calls, so transport-level retries stay off for exchange requests.
     */
    private val readClient = client.newBuilder().retryOnConnectionFailure(true).build()

    @Volatile
    internal var lastEligibilityResult: String? = null
        private set

    suspend fun info(type:String,user:String?=null,coin:String?=null,extra:JSONObject=JSONObject(),dex:String?=null):Any{
        require(type in INFO_TYPES){"Unsupported Hyperliquid query"}
        // Serialising extra copies it, so the caller's object is left unchanged. type, user, coin
        // and dex overwrite any keys of the same name in it.
        val body=JSONObject(extra.toString()).put("type",type)
        user?.also{require(ADDRESS.matches(it));body.put("user",it)}
        coin?.also{require(PerpetualMarketParser.isValidCoin(it));body.put("coin",it)}
        // An empty dex passes the check and is still sent.
        dex?.also{require(it.isEmpty() || Regex("[A-Za-z0-9_-]{1,64}").matches(it));body.put("dex",it)}
        // The 25-second limit covers both attempts and the pause between them. A retryable failure
        // waits Retry-After if given, otherwise 800 ms, and a second failure is thrown.
        val raw=withTimeout(25_000){
            try{post("info",body,true)}catch(error:IOException){
                if(!HyperliquidReadRetry.retryable(error))throw error
                delay((error as? HyperliquidReadFailure)?.retryAfterMs?:800L)
                post("info",body,true)
            }
        }
        val parsed=JSONTokener(raw).nextValue()?:throw IOException("交易服务返回空数据")
        if(type=="legalCheck"&&parsed is JSONObject){
            lastEligibilityResult=JSONObject().apply{
                listOf("acceptedTerms","userAllowed","restrictions").forEach{key->put(key,parsed.opt(key)?:JSONObject.NULL)}
            }.toString()
        }
        return parsed
    }

    suspend fun exchange(body:JSONObject)=post("exchange",body)

    suspend fun acceptTerms(user:String,time:Long,signature:JSONObject):String{
        // The signed time must lie within two minutes of the device clock: 119,999 ms apart
        // passes, 120,000 fails.
        require(ADDRESS.matches(user)&&Math.abs(System.currentTimeMillis()-time)<120_000)
        return post("info",JSONObject()
            .put("type","acceptTerms2")
            .put("user",user.lowercase())
            .put("time",time)
            .put("signature",signature)
            .put("signatureChainId","0xa4b1"))
    }

    internal suspend fun post(path:String,body:JSONObject,readOnly:Boolean=false):String=suspendCancellableCoroutine{continuation->
        val request=Request.Builder()
            .url("${WalletHosts.hyperliquid}$path")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        val call=(if(readOnly) readClient else client).newCall(request)
        // isActive checks in both callbacks stop a late answer from resuming a cancelled or
        // already resumed continuation.
        continuation.invokeOnCancellation{call.cancel()}
        // On a non-2xx status, Retry-After seconds become milliseconds, so "3" gives 3000. Any
        // exception that is not an IOException is wrapped as one.
        call.enqueue(object:Callback{override fun onFailure(call:Call,error:IOException){if(continuation.isActive)continuation.resumeWithException(IOException(if(readOnly)"数据加载失败，请稍后重试" else "交易请求未完成，请查询状态后再操作",error))}
            // Bodies larger than 2 MiB are rejected
            override fun onResponse(call:Call,response:Response){try{val text=response.use{if(!it.isSuccessful)throw HyperliquidReadFailure(it.code,it.header("Retry-After")?.toLongOrNull()?.coerceAtLeast(0)?.times(1_000));val source=it.body?.source()?:error("交易服务返回空数据");check(!source.request((2L shl 20)+1)){"交易服务返回数据过大"};source.readUtf8()};if(continuation.isActive)continuation.resume(text)}catch(error:Exception){if(continuation.isActive)continuation.resumeWithException(error as? IOException?:IOException(error.message ?: "交易服务返回异常"))}}})
    }
    companion object{private val ADDRESS=Regex("0x[0-9a-fA-F]{40}");private val INFO_TYPES=setOf("maxBuilderFee","meta","spotMeta","perpDexs","metaAndAssetCtxs","l2Book","legalCheck","userRole","userAbstraction","clearinghouseState","spotClearinghouseState","activeAssetData","frontendOpenOrders","userFees","orderStatus","userFillsByTime","userNonFundingLedgerUpdates")}
}
