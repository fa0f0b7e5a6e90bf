/*
 * Holds the config passed to init and one shared Volley queue, and init must run before any
 * request because queue and pin both read the config. When SSL is enabled, the queue uses a TLS
 * context whose trust manager runs the system's chain check and then looks for a pinned
 * certificate in the chain.
 */
package com.es.ease;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class EaseUtils {

    private static EaseDefaultConfig config;
    private static RequestQueue queue;

    private EaseUtils() {
    }

    public static void init(EaseDefaultConfig easeConfig) {
        config = easeConfig;
    }

    public static EaseDefaultConfig getConfig() {
        return config;
    }

    /**
     * One queue for the app, made on first use. Https connections are pinned to EaseRootValues' keys when the
     * config enables SSL and keys are set; plain http is never pinned.
     */
    static synchronized RequestQueue queue(Context context) {
        // Synchronized and built on first use, so concurrent first requests share one queue; a
        // later init with another config does not rebuild it.
        if (queue == null) {
            HurlStack stack = config.enableSSL() ? new HurlStack(null, pinnedContext().getSocketFactory()) : new HurlStack();
            queue = new RequestQueue(new NoCache(), new BasicNetwork(stack));
            queue.start();
        }
        return queue;
    }

    private static SSLContext pinnedContext() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted authorities.
            factory.init((KeyStore) null);
            final X509TrustManager system = (X509TrustManager) factory.getTrustManagers()[0];
            X509TrustManager pinned = new X509TrustManager() {
                @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    system.checkClientTrusted(chain, authType);
                }

                @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // The system check runs first, so an untrusted chain fails even when it holds
                    // a pinned key.
                    system.checkServerTrusted(chain, authType);
                    if (EaseRootValues.getInstance().getNdkValues().isEmpty()) return;
                    // Any certificate in the chain may match, whether leaf, intermediate or root,
                    // so pinning an authority's key covers every server certificate that authority
                    // signs.
                    for (X509Certificate certificate : chain) {
                        if (EaseRootValues.getInstance().getNdkValues().contains(pin(certificate))) return;
                    }
                    throw new CertificateException("No pinned key in the server's chain.");
                }

                @Override public X509Certificate[] getAcceptedIssuers() {
                    return system.getAcceptedIssuers();
                }
            };
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null random source let the platform pick its defaults; only
            // the trust check is replaced.
            context.init(null, new TrustManager[]{pinned}, null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String pin(X509Certificate certificate) throws CertificateException {
        try {
            byte[] encoded = config.pinningType() == PinningType.CERTIFICATE ? certificate.getEncoded()
                    : certificate.getPublicKey().getEncoded();
            // A pin is the padded Base64 of a SHA-256 digest of either the whole encoded
            // certificate or only its public key, chosen by pinningType, so stored pins must take
            // that same form.
            return java.util.Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(encoded));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new CertificateException(e);
        }
    }
}
