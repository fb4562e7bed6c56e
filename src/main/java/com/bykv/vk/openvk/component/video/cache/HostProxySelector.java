/*
 * Replaces the JVM-wide default proxy selector with one that sends connections to a single host
 * and port directly, bypassing any proxy. Every other URI goes to the selector that was the
 * default when this one was installed.
 */
package com.bykv.vk.openvk.component.video.cache;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

class HostProxySelector
extends ProxySelector {
    private static final List<Proxy> NO_PROXY_LIST = Collections.singletonList(Proxy.NO_PROXY);
    private final ProxySelector defaultSelector;
    private final String host;
    private final int port;

    private HostProxySelector(String host, int port) {
        // Captured before setDefault runs, so delegation reaches the previous selector rather than
        // this one.
        this.defaultSelector = ProxySelector.getDefault();
        this.host = host;
        this.port = port;
    }

    static void install(String host, int port) {
        ProxySelector.setDefault(new HostProxySelector(host, port));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException ioe) {
        HostProxySelector.this.defaultSelector.connectFailed(uri, socketAddress, ioe);
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (uri == null) {
            throw new IllegalArgumentException("URI can't be null");
        }
        // The host match ignores case, and getPort is -1 when the URI names no port, so the port
        // must be written out in the URI to match.
        if (!(HostProxySelector.this.host.equalsIgnoreCase(uri.getHost()) && HostProxySelector.this.port == uri.getPort())) return HostProxySelector.this.defaultSelector.select(uri);
        return NO_PROXY_LIST;
    }
}
