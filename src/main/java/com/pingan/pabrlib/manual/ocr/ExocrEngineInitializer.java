package com.pingan.pabrlib.manual.ocr;

import exocr.idcard.BaseExocrenginePlugin;

/** Keeps the OCR plugin the next scan runs with. */
public final class ExocrEngineInitializer {
    private static volatile BaseExocrenginePlugin plugin;

    private ExocrEngineInitializer() {}

    public static void initExocrPlugin(BaseExocrenginePlugin p) {
        plugin = p;
    }

    public static BaseExocrenginePlugin getPlugin() {
        return plugin;
    }
}
