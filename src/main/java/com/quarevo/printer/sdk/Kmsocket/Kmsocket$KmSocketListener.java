/*
 * Callbacks that report whether a socket connection and each write succeeded, with an error string
 * on failure.
 */
package com.quarevo.printer.sdk.Kmsocket;

public interface Kmsocket$KmSocketListener {
        void connectSuccess();

        void connectFailed(String error);

        void writeSuccess();

        void writeFail(String error);

    }
