package com.zalnedex.core.faraday;

/** The kinds of events FaraDayDataManager records; recordBegin starts a record of one kind. */
public enum DataType {
    CreateView,
    SetData,
    ViewSize,
    InvokeJSFunction,
    InvokeNativeFunction,
    TKBaseBridge,
    BridgeCenter,
    TKNetWork,
    UserAction
}
