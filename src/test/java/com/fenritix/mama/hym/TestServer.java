/*
 * Points a Robolectric test at a local store server and supplies what the Android host would
 * normally provide. start pretends to be the Dalvik VM, registers Picasso's content provider, and
 * starts the server once. Later calls find the "store.server" property set and reuse its address.
 * start then moves the app's static base URL fields onto that server. waitFor drives the main
 * looper until network callbacks have arrived, and closed gives an address whose requests are
 * refused.
 */
package com.fenritix.mama.hym;

import com.fenritix.mama.hym.Const_Var.Url;
import com.fenritix.mama.hym.Ebay_Constant_var.Ebay_Url;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.Callable;

import storeserver.StoreServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Brings up the replacement server of stubs/server and points the app at it. The one setting is
 * the system property "store.server" (the server's base address): when it is unset, the server
 * is started here and the property set. The app's base URLs keep their paths; the nano
 * replacement reads the same property for the SOAP calls.
 *
 * It also does the parts of the host that Robolectric leaves out: Android creates the content
 * providers of the manifest when the app starts (Picasso's, without which Picasso.get() fails),
 * and its VM is "Dalvik", on which alone Retrofit hands its callbacks to the main thread.
 */
public final class TestServer {

    public static String start() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        Robolectric.setupContentProvider(PicassoProvider.class);
        String base = System.getProperty("store.server");
        if (base == null) {
            base = StoreServer.start();
            System.setProperty("store.server", base);
        }
        // The base supplies scheme, host and port and keeps the field's old path, while any query
        // is dropped. Because only the path is kept, calling start again gives the same URLs.
        Url.baseUrl = base + URI.create(Url.baseUrl).getPath();
        Url.baseurl = base + URI.create(Url.baseurl).getPath();
        Url.hotbaseUrl = base + URI.create(Url.hotbaseUrl).getPath();
        Ebay_Url.ebaybaseUrl = base + URI.create(Ebay_Url.ebaybaseUrl).getPath();
        return base;
    }

    /** The address of a port of this machine that nothing listens on: each request there fails. */
    public static String closed() throws Exception {
        // Port 0 lets the system pick a free port. The socket closes when the try block ends, so
        // nothing listens there once the address is returned.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://localhost:" + socket.getLocalPort();
        }
    }

    /**
     * Runs the main looper until the condition holds: the app's network answers arrive there from
     * other threads. Fails after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs every task already queued on the main looper, including callbacks posted
            // from network threads, before the condition is checked.
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }
}
