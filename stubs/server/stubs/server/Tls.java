package stubs.server;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS for the loopback stand-ins whose callers accept https (or wss) only: the stand-ins' own self-signed certificate
 * for 127.0.0.1 and localhost (loopback.p12, made with keytool), and the run's trust in it.
 */
public final class Tls {
    static final char[] PASSWORD = "loopback".toCharArray();

    private Tls() {
    }

    static KeyStore store() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Tls.class.getResourceAsStream("loopback.p12")) {
            ks.load(in, PASSWORD);
        }
        return ks;
    }

    /** The server side: the stand-ins' certificate and key. */
    public static SSLContext context() throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store(), PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        // JSSE reads the parameters of its curves once per JVM, at its first engine, from the first provider that has
        // them; Robolectric puts Conscrypt first, which can't describe some of them (binary-field curves), and JSSE
        // fails for good. The first engine is made here, with the JDK's own providers.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        try {
            ctx.createSSLEngine();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
        return ctx;
    }

    /** The run trusts the stand-ins' certificate: it becomes this JVM's trust store (the run reaches no other host). */
    public static void trust() throws Exception {
        File file = File.createTempFile("loopback", ".p12");
        file.deleteOnExit();
        try (InputStream in = Tls.class.getResourceAsStream("loopback.p12")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }
}
