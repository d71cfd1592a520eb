/*
 * Supplies OkHttp client builders. Only on Android M, the builder gets a TLS socket factory whose
 * trust manager accepts the platform's trusted issuers plus a root certificate bundled as a raw
 * resource. That trust manager is built lazily on first use and then reused. On every other SDK
 * level, OkHttp's default TLS setup is left unchanged.
 */
package xyz.evvario.wallet.network

import android.os.Build
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import xyz.evvario.wallet.R
import xyz.evvario.wallet.util.AppUtil

object WalletTls {
    @JvmStatic
    fun builder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // The check is for equality, not a range, so only this exact SDK level gets the custom
        // trust manager.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            val systemTrust = legacyTrust
            val sslContext = SSLContext.getInstance("TLS").apply {
                init(null, arrayOf(systemTrust), null)
            }
            builder.sslSocketFactory(sslContext.socketFactory, systemTrust)
        }
        return builder
    }

    /** System trust anchors plus the bundled ISRG Root X1 certificate. */
    private val legacyTrust: X509TrustManager by lazy {
        val systemFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Passing a null KeyStore makes the factory use the platform's default trust anchors.
        systemFactory.init(null as KeyStore?)
        val systemTrust = systemFactory.trustManagers.filterIsInstance<X509TrustManager>().single()
        val trustStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null)
            // Each system issuer is copied under an index-based alias, which keeps aliases unique
            // so the new store still trusts everything the platform did.
            systemTrust.acceptedIssuers.forEachIndexed { index, certificate ->
                setCertificateEntry("system-$index", certificate)
            }
            AppUtil.getApp().resources.openRawResource(R.raw.isrg_root_x1).use { stream ->
                val certificate = CertificateFactory.getInstance("X.509").generateCertificate(stream)
                setCertificateEntry("isrg-root-x1", certificate)
            }
        }
        // The same factory is initialised again with the combined store; `single()` throws unless
        // exactly one X509TrustManager results.
        systemFactory.run {
            init(trustStore)
            trustManagers.filterIsInstance<X509TrustManager>().single()
        }
    }
}
