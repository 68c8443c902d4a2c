/*
 * Wraps a TLS socket factory built from an optional trust manager and narrows each SSL socket it
 * creates to TLSv1.1 and TLSv1.2 before returning it. Each createSocket overload forwards its
 * arguments to the delegate and passes the result through enableTls. Cipher suite queries go
 * straight to the delegate.
 */
package app.ui;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Enables only TLSv1.1 and TLSv1.2 during SSL handshakes.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    private SSLSocketFactory delegate;

    /**
     * A null trust manager passes null to init, which makes the context use the platform's default
     * trust managers. Key managers and the random source also fall back to defaults.
     */
    public TlsSocketFactory(X509TrustManager trustManager) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManager != null ? new TrustManager[] { trustManager }:null, null);
        delegate = sslContext.getSocketFactory();
    }

    /**
     * Sockets that are null or are not SSLSocket instances are returned untouched.
     * setEnabledProtocols throws IllegalArgumentException if the platform does not support one of
     * the names.
     */
    private Socket enableTls(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    /**
     * An unconnected socket gets its protocols now, before it connects and starts the handshake.
     */
    @Override public Socket createSocket() throws IOException {
        return enableTls(delegate.createSocket());
    }

    @Override public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableTls(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override public Socket createSocket(InetAddress address, int port) throws IOException {
        return enableTls(delegate.createSocket(address, port));
    }

    @Override public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
