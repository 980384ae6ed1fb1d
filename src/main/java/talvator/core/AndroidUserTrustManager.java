package talvator.core;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust Manager that uses the default Android TrustManager and the user certificates.
 * The presented certificates are checked against the default Android trust manager and,
 * if that fails, against the user keystore certificates.
 */
@SuppressLint("CustomX509TrustManager")
public class AndroidUserTrustManager implements X509TrustManager {

    private static final String TAG = "gu";
    /**
     * Extended key usage OID for TLS server authentication; hasServerAuthUsage requires it on
     * chain[0].
     */
    private static final String SERVER_AUTH_OID = "1.3.6.1.5.5.7.3.1";
    /**
     * General name type codes returned by getSubjectAlternativeNames: 7 is an IP address and 2 is
     * a DNS name. Other name types are ignored.
     */
    private static final int IP_ADDRESS_TYPE = 7;
    private static final int DNS_NAME_TYPE = 2;
    private final Logger2 logger;
    /**
     * The name or address being connected to. It is compared with the subject CN and the SAN
     * entries of chain[0].
     */
    private final String host;

    public AndroidUserTrustManager(Logger2 logger, String host) {
        this.logger = logger;
        this.host = host;
    }

    /**
     * Verify that the certificate was signed by the given issuer.
     *
     * @param issuer      the certificate whose public key is used for the check
     * @param certificate the certificate to check
     * @return true if the signature is valid, otherwise false.
     */
    private boolean isIssuedBy(X509Certificate issuer,
                               X509Certificate certificate) {
        // Any GeneralSecurityException, such as a wrong key or an unsupported algorithm, is
        // reported as false rather than thrown.
        try {
            certificate.verify(issuer.getPublicKey());
            logger.logDebug(TAG, "Certificate was issued by a trusted Issuer");
            return true;
        } catch (GeneralSecurityException e) {
            // the signature check failed

            logger.logInfo(TAG, "Certificate signature is not valid or could not be validated");
            return false;
        }
    }

    /**
     * Verify that the chain and certificates are issued by a trusted user certificate.
     *
     * @param chain the certificate chain
     * @throws CertificateException when certificate verification fails
     */
    private void checkUserCertificates(X509Certificate[] chain)
            throws CertificateException {
        // An empty list means the loop below never runs, so the method always throws. The list is
        // empty when the keystore fails or has no user entries.
        List<X509Certificate> userCertificates = loadUserCertificates();

        // The last element is the one checked against user CAs. With a one-element chain it is the
        // same certificate as chain[0]. An empty chain throws ArrayIndexOutOfBoundsException here.
        X509Certificate idCert = chain[chain.length - 1];
        // An expired or not-yet-valid certificate throws a CertificateException subtype, which
        // propagates to the caller.
        idCert.checkValidity();

        X509Certificate clientCertificate = chain[0];
        clientCertificate.checkValidity();

        // The chain is accepted on the first valid user certificate whose subject DN is the issuer
        // DN of the last chain element and that signs it, with the name, usage and chain checks
        // all passing.
        for (X509Certificate userCert : userCertificates) {
            logger.logDebug(
                    TAG, "Checking if connection is secure using " + userCert.getIssuerDN());
            // look at user certificates whose subject is the issuer of the last certificate in the chain
            if (idCert.getIssuerDN().equals(userCert.getSubjectDN())) {
                // user certificate has to be valid too
                try {
                    userCert.checkValidity();
                } catch (CertificateException e) {
                    continue;
                }
                // does the user trust certificate sign the last certificate in
                // the server certificate chain
                boolean issued = isIssuedBy(userCert, idCert);

                // These three checks do not depend on userCert, so they give the same result for
                // every matching candidate.
                boolean validName = matchesServerName(clientCertificate);
                boolean serverAuth = hasServerAuthUsage(clientCertificate);
                boolean validChain = verifyChainSignatures(chain);
                if (validName && serverAuth && issued && validChain) {
                    return;
                }
            }
        }
        // Reached when no user certificate passed every check, and also when the list is empty.
        throw new CertificateException("Connection not trusted - preventing the connection to " +
                "server (" + host + ")");
    }

    /**
     * Verify the certificate matches the current server name.
     *
     * @param clientCertificate the certificate to check against
     * @return true if it matches, otherwise false.
     */
    private boolean matchesServerName(X509Certificate clientCertificate) {
        // The subject matches only when the DN string begins with CN= followed by host exactly as
        // given, then ends or continues with a comma. Otherwise the SAN entries are tried.
        String principal = clientCertificate.getSubjectDN().getName();
        boolean isValid = principal.equals("CN=" + host) || principal.startsWith("CN=" + host + ",");
        if (isValid) {
            logger.logDebug(TAG, "Certificate Subject matches the Server IP");
        } else {
            try {
                Collection<List<?>> subjectAlternativeNames =
                        clientCertificate.getSubjectAlternativeNames();
                if (subjectAlternativeNames != null) {
                    for (List<?> item : subjectAlternativeNames) {
                        // Each SAN entry is a list holding the Integer type followed by the value.
                        // IP and DNS values are Strings, compared ignoring case.
                        Integer type = (Integer) item.get(0);
                        if (type == IP_ADDRESS_TYPE || type == DNS_NAME_TYPE) {
                            boolean match = host.equalsIgnoreCase((String) item.get(1));
                            if (match) {
                                isValid = true;
                                logger.logDebug(TAG, "Certificate Subject alternative name matches " +
                                        "the Server");
                                break;
                            }
                        }
                    }
                }
            } catch (CertificateParsingException cpe) {
                // A parse failure leaves isValid false, so the name check fails.
                logger.logInfo(TAG, "Unable to extract subject alternative names from certificate");
            }
        }
        return isValid;
    }

    /**
     * Verify that each certificate in the chain is signed by its corresponding issuer.
     *
     * @param chain returned by the server
     * @return true if the chain is valid, otherwise false.
     */
    private boolean verifyChainSignatures(X509Certificate[] chain) {
        // A chain of zero or one certificates has no links to check and counts as valid.
        boolean isValid = true;
        for (int i = 0; i < chain.length - 1; i++) {
            try {
                // Each certificate must be signed by the next one's key, and its issuer DN must
                // equal the next one's subject DN. The first failure stops the loop.
                chain[i].verify(chain[i + 1].getPublicKey());
                // the certificate's issuer has to match the next certificate in the
                // chain's subject
                if (!chain[i]
                        .getIssuerDN()
                        .equals(chain[i + 1].getSubjectDN())) {
                    // if they are not equal, then we have to consider them invalid
                    isValid = false;
                    logger.logDebug(TAG, "Issuer of certificate does not match subject of next " +
                            "cert in the chain");
                    break;
                }
            } catch (GeneralSecurityException e) {
                // the signature check did not match which means that we have received an
                // invalid certificate
                isValid = false;
                logger.logInfo(TAG, "Signature of certificate in the chain is not valid");
                break;
            }
        }
        return isValid;
    }

    /**
     * Verify the certificate has usage as a server certificate.
     *
     * @param clientCertificate the certificate to check
     * @return true if the extended key usage contains server authentication, otherwise false.
     */
    private boolean hasServerAuthUsage(X509Certificate clientCertificate) {
        boolean serverAuth = false;
        try {

            // getExtendedKeyUsage returns null when the extension is absent, and that counts as
            // not allowing server authentication.
            final List<String> usage = clientCertificate.getExtendedKeyUsage();
            serverAuth = usage != null && usage.contains(SERVER_AUTH_OID);
            if (serverAuth) {
                logger.logDebug(TAG, "Certificate is for the intended purpose");
            }
        } catch (CertificateParsingException cpe) {
            logger.logInfo(TAG, "Certificate purpose could not be confirmed");
        }
        return serverAuth;
    }

    /**
     * Get the Android Platform Trust Manager.
     *
     * @return the default X509TrustManager, otherwise null.
     */
    private X509TrustManager getPlatformTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's system trust anchors. The first
            // X509TrustManager found is returned, or null if there is none.
            tmf.init((KeyStore) null);

            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
            return null;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            logger.logWarningThrowable(TAG, "Unable to retrieve default Android Truststore", e);
            return null;
        }
    }

    /**
     * Retrieve a list of X509Certificate that the user flagged as trusted authorities.
     *
     * @return a list of X509Certificates, otherwise an empty list.
     */
    private List<X509Certificate> loadUserCertificates() {
        List<X509Certificate> userCertificates = new ArrayList<>();
        try {
            // AndroidCAStore aliases carry a system or user prefix. Only aliases containing "user"
            // are collected.
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (keyStore != null) {
                keyStore.load(null, null);
                Enumeration<String> aliases = keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    final String alias = aliases.nextElement();
                    if (alias.contains("user")) {
                        userCertificates.add((X509Certificate) keyStore.getCertificate(alias));
                    }
                }
            }
            return userCertificates;
        } catch (IOException | GeneralSecurityException e) {
            logger.logWarningThrowable(TAG, "Unable to retrieve user certificates from Android " +
                    "keystore", e);
            // Any load failure yields an empty list, so checkUserCertificates will reject the
            // chain.
            return Collections.emptyList();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        X509TrustManager x509TrustManager = getPlatformTrustManager();
        if (x509TrustManager != null) {
            // Client chains are checked only by the platform manager, with no fallback to user
            // certificates.
            x509TrustManager.checkClientTrusted(chain, authType);
        } else {
            logger.logInfo(TAG, "Unable to retrieve the Android manager, unable to check if client " +
                    "connection trusted");
            throw new CertificateException("Unable to retrieve the Android manager, unable to " +
                    "check if client connection trusted");
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain,
                                   String authType) throws CertificateException {
        X509TrustManager x509TrustManager = getPlatformTrustManager();
        if (x509TrustManager != null) {
            logger.logDebug(
                    TAG, "Using the default Android Trust Manager to check connection security");
            try {
                // User certificates are consulted only when the platform manager rejects the chain
                // or cannot be obtained.
                x509TrustManager.checkServerTrusted(chain, authType);
                logger.logDebug(
                        TAG, "Server connection is trusted by default Android Trust Manager - " +
                                "allowing connection");
            } catch (CertificateException e) {
                logger.logDebug(TAG,
                        "Android Trust Manager does not trust connection - checking user " +
                                "certificates");
                checkUserCertificates(chain);
            }
        } else {
            logger.logDebug(TAG, "Android Trust Manager not found - checking user certificates");
            checkUserCertificates(chain);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
