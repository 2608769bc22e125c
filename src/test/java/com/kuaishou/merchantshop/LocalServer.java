package com.kuaishou.merchantshop;

import java.util.function.Supplier;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import app.config9.HostConfig;
import server.ShopServer;

/**
 * Test support, registered with surefire as a run listener: before the first test it starts the
 * stand-in of the shop's back end and sign-in service (stubs/server) on a free port of 127.0.0.1
 * and points the app's server setting at it, so the start command and every test reach it.
 */
public class LocalServer extends RunListener {

    /** Key of the system properties under which the stand-in's SMS outbox is read: the last code it sent. */
    public static final String OUTBOX = "shop.server.outbox";

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty(HostConfig.SERVER_SETTING) != null) {
            return;
        }
        ShopServer server = ShopServer.start(0);
        System.setProperty(HostConfig.SERVER_SETTING, server.url());
        System.getProperties().put(OUTBOX, (Supplier<String>) server::lastCodeSent);
    }

    /** The code the stand-in last sent by SMS, as the phone that got it reads it. */
    @SuppressWarnings("unchecked")
    public static String lastSms() {
        Object outbox = System.getProperties().get(OUTBOX);
        return outbox == null ? null : ((Supplier<String>) outbox).get();
    }
}
