// Outside code (long-link SDK's remote config): told when a watched config key changes.
package com.kwai.chat.kwailink.kconf;

public interface KConfKeyListener {
}
