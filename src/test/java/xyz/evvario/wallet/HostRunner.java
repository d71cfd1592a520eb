package xyz.evvario.wallet;

import java.lang.reflect.Method;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's Android key store: Robolectric has no "AndroidKeyStore" provider, which the app's
 * encrypted preferences (MasterKey, Tink) need while App starts its core. This runner registers an
 * in-memory one, JVM-wide and before any sandbox exists, so the App's start thread finds it.
 */
public class HostRunner extends RobolectricTestRunner {
    public static stubs.server.WalletServer server;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new KeyStoreProvider());
        // The app's backend, MPC server and chain RPC: the loopback stand-in (stubs/server), once per JVM, before App
        // reads the hosts (network/WalletHosts).
        // Re-pointed on each runner: a test class with its own server may have pointed the app at it and closed it.
        try {
            if (server == null) server = stubs.server.WalletServer.start();
            server.useForApp();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    /** Tests see this runner's stand-in itself, not a copy in their sandbox: a job reads the codes it has sent. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server").doNotAcquireClass(HostRunner.class).build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return NewProcess.class;
    }

    /**
     * Each test's app starts with a new default EventBus, as a new process has. Robolectric empties the main looper
     * after each test: a post still queued there from a background thread leaves the old bus waiting for it, and no
     * later MAIN-mode event from a background thread (the transaction sync's statuses) would reach the next test's app.
     */
    public static class NewProcess extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
            super.beforeTest(method);
        }
    }

    /** For tests of the whole app: skipped while the app's App class is not built yet (files left out). */
    public static class UntilAppBuilt extends HostRunner {
        public UntilAppBuilt(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected boolean isIgnored(FrameworkMethod child) {
            try {
                Class.forName("xyz.evvario.wallet.App", false, HostRunner.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return true;
            }
            return super.isIgnored(child);
        }
    }

    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    static final class KeyStoreProvider extends Provider {
        KeyStoreProvider() {
            super("AndroidKeyStore", "1.0", "in-memory Android key store for the JVM host");
            put("KeyStore.AndroidKeyStore", MemoryKeyStore.class.getName());
            put("KeyGenerator.AES", AesKeyGenerator.class.getName());
        }
    }

    /** AES keys generated under the alias of the Android KeyGenParameterSpec (read reflectively). */
    public static final class AesKeyGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom r) { if (r != null) random = r; }
        @Override protected void engineInit(int size, SecureRandom r) { bits = size; engineInit(r); }
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) {
            try {
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                int size = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
                if (size > 0) bits = size;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            engineInit(r);
        }
        @Override protected SecretKey engineGenerateKey() {
            byte[] raw = new byte[bits / 8];
            random.nextBytes(raw);
            SecretKey key = new SecretKeySpec(raw, "AES");
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }

    public static final class MemoryKeyStore extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(java.io.OutputStream out, char[] password) { }
        @Override public void engineLoad(java.io.InputStream in, char[] password) { }
        @Override public void engineLoad(java.security.KeyStore.LoadStoreParameter param) { }
    }
}
