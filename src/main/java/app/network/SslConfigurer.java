/*
 * Installs TLS on OkHttp builders using the platform's default X509 trust manager. It does this
 * either through a plain TLS SSLContext or through TlsSocketFactory. A helper checks certificate
 * dates but only logs expiry.
 */
package app.network;

import app.ui.TlsSocketFactory;

import app.util.PrettyLogger;

import okhttp3.OkHttpClient;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslConfigurer {

    //服务端证书及域名使用系统默认校验
    public static void applyTrustValidatingSsl(OkHttpClient.Builder build) {
        // If any step throws, the stack trace is printed and the builder keeps OkHttp's own
        // default TLS setup.
        try {
            X509TrustManager trustManager = defaultTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);

            // The trust manager is passed alongside the factory because OkHttp uses it to clean
            // and verify certificate chains.
            build.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    //使用系统默认的证书及域名校验，使用TlsSocketFactory
    public static void applyTlsSocketFactory(OkHttpClient.Builder build) {
        try {
            X509TrustManager trustManager = defaultTrustManager();
            build.sslSocketFactory(new TlsSocketFactory(trustManager), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trusted CA certificates, and
        // the first X509TrustManager it offers is used.
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    /**
     * 检查证书的有效性，过期或尚未生效只记录日志
     */
    public static void checkCertificatesValid(X509Certificate[] certificates) {
        // A null array is ignored. Each certificate is checked against the current time; an
        // expired or not-yet-valid one is only logged, and the loop goes on to the next.
        if (certificates != null) {
            for (X509Certificate x509Certificate : certificates) {
                try {
                    //检测证书是否过期，证书过期会抛出CertificateExpiredException 异常
                    x509Certificate.checkValidity();
                } catch (CertificateExpiredException | CertificateNotYetValidException e) {
                    PrettyLogger.prettyLog("checkServerTrusted: CertificateExpiredException:" + e.getLocalizedMessage());
                } catch (Exception ex) {
                    throw ex;
                }
            }
        }
    }

}
