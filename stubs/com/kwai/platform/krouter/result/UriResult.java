// Outside code (the router library's result): what handling a routed uri ended with.
package com.kwai.platform.krouter.result;

public class UriResult {
}
