package com.brivifen.ads;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;
import okhttp3.internal.Util;

/**
 * Tracks the proxies and routes used to connect to an address.
 */
public final class RouteSelector {
    public final Address address;
    public final RouteBlacklist routeDatabase;
    public final Call call;
    public final EventListener eventListener;

    /** The proxy servers. */
    public List<Proxy> proxies = Collections.emptyList();
    /** The next index in {@link #proxies} that will be attempted. */
    public int nextProxyIndex;

    /** State for negotiating the next IP address to attempt. */
    public List<InetSocketAddress> inetSocketAddresses = Collections.emptyList();
    public final List<Route> failedRoutes = new ArrayList<>();

    public RouteSelector(Address address, RouteBlacklist routeDatabase, Call call, EventListener eventListener) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        HttpUrl url = address.url();
        Proxy proxy = address.proxy();
        if (proxy != null) {
            proxies = Collections.singletonList(proxy);
        } else {
            List<Proxy> proxiesOrNull = address.proxySelector().select(url.uri());
            if (proxiesOrNull != null && !proxiesOrNull.isEmpty()) {
                proxies = Util.immutableList(proxiesOrNull);
            } else {
                proxies = Util.immutableList(new Proxy[]{Proxy.NO_PROXY});
            }
        }
        nextProxyIndex = 0;
    }

    public void connectFailed2(Route route, IOException failure) {
        if (route.proxy().type() != Proxy.Type.DIRECT && address.proxySelector() != null) {
            // Tell the proxy selector about the failed connection.
            address.proxySelector().connectFailed(
                    address.url().uri(), route.proxy().address(), failure);
        }
        synchronized (routeDatabase) {
            routeDatabase.failedRoutes.add(route);
        }
    }

    /** Returns true if there's another proxy to try. */
    public final boolean hasNextProxy() {
        return nextProxyIndex < proxies.size();
    }

    /**
     * Returns true if there is another route address to attempt.
     */
    public boolean hasNext() {
        return hasNextProxy() || !failedRoutes.isEmpty();
    }

    public static final class Selection {
        public final List<Route> routes;
        public int nextRouteIndex = 0;

        public Selection(List<Route> routes) {
            this.routes = routes;
        }

        public boolean hasNext() {
            return nextRouteIndex < routes.size();
        }
    }

}
