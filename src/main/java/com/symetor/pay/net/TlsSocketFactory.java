/*
 * SSL socket factory for Apache HttpClient whose sockets come from its own TLS SSLContext rather
 * than from the superclass's. Layered sockets pass the superclass hostname verifier before they
 * are returned.
 */
package com.symetor.pay.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory
{
    SSLContext sslContext;

    public TlsSocketFactory(KeyStore trustStore)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException
    {
        super(trustStore);
        sslContext = SSLContext.getInstance("TLS");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store, so
        // certificates are checked against it, not against the trustStore handed to the superclass
        // constructor.
        tmf.init((KeyStore) null);
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The verifier throws an IOException when the host does not match the certificate, so a
        // mismatched socket never reaches the caller.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    public final Socket createSocket() throws IOException
    {
        // Returns an unconnected socket; no hostname check happens on this path.
        return sslContext.getSocketFactory().createSocket();
    }
}
