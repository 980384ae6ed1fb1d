package talvator.core;

import static org.junit.Assert.assertThrows;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class AndroidUserTrustManagerTest {
    /** The platform's CA store: one CA the user installed, under a "user:" alias. */
    public static class UserCaStore extends KeyStoreSpi {
        static final Map<String, Certificate> ENTRIES = new LinkedHashMap<>();
        @Override public Key engineGetKey(String a, char[] p) { return null; }
        @Override public Certificate[] engineGetCertificateChain(String a) { return null; }
        @Override public Certificate engineGetCertificate(String a) { return ENTRIES.get(a); }
        @Override public Date engineGetCreationDate(String a) { return null; }
        @Override public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { }
        @Override public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { }
        @Override public void engineSetCertificateEntry(String a, Certificate c) { }
        @Override public void engineDeleteEntry(String a) { }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
        @Override public boolean engineContainsAlias(String a) { return ENTRIES.containsKey(a); }
        @Override public int engineSize() { return ENTRIES.size(); }
        @Override public boolean engineIsKeyEntry(String a) { return false; }
        @Override public boolean engineIsCertificateEntry(String a) { return true; }
        @Override public String engineGetCertificateAlias(Certificate c) { return null; }
        @Override public void engineStore(java.io.OutputStream s, char[] p) { }
        @Override public void engineLoad(InputStream s, char[] p) { }
    }

    private final AndroidUserTrustManager manager = new AndroidUserTrustManager(
            (Logger2) Proxy.newProxyInstance(Logger2.class.getClassLoader(), new Class<?>[]{Logger2.class}, (p, m, a) -> 0),
            "127.0.0.1");

    @BeforeClass
    public static void installUserCa() throws Exception {
        UserCaStore.ENTRIES.put("user:net-test-ca", pem("user-ca.pem"));
        Security.addProvider(new Provider("NetTestCaStore", "1.0", "AndroidCAStore for tests") {
            {
                put("KeyStore.AndroidCAStore", UserCaStore.class.getName());
            }
        });
    }

    private static X509Certificate pem(String name) throws Exception {
        try (InputStream in = AndroidUserTrustManagerTest.class.getResourceAsStream("/certs/" + name)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void acceptsAServerSignedByAUserInstalledCa() throws Exception {
        manager.checkServerTrusted(new X509Certificate[]{pem("trusted-server.pem")}, "ECDHE_ECDSA");
    }

    @Test
    public void acceptsAServerWhenAnExpiredUserCaOfTheSameNameComesFirst() throws Exception {
        Map<String, Certificate> installed = new LinkedHashMap<>(UserCaStore.ENTRIES);
        UserCaStore.ENTRIES.clear();
        UserCaStore.ENTRIES.put("user:net-test-ca-old", pem("expired-user-ca.pem"));
        UserCaStore.ENTRIES.putAll(installed);
        try {
            manager.checkServerTrusted(new X509Certificate[]{pem("trusted-server.pem")}, "ECDHE_ECDSA");
        } finally {
            UserCaStore.ENTRIES.remove("user:net-test-ca-old");
        }
    }

    @Test
    public void rejectsAServerSignedByAnUnknownCaOfTheSameName() throws Exception {
        X509Certificate[] chain = {pem("unknown-server.pem")};
        assertThrows(CertificateException.class, () -> manager.checkServerTrusted(chain, "ECDHE_ECDSA"));
    }
}
