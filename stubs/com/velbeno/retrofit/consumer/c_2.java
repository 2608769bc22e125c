// Stand-in for the shared network library's reply check under its short name: yields the reply's data, fails on an error code.
package com.velbeno.retrofit.consumer;

public class c_2<T> extends ResponseConsumer<T> {
}
