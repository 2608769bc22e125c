/*
 * Final class that adds nothing to StringsKt___StringsKt and only inherits its members.
 */
package app.collections;

import kotlin.text.StringsKt___StringsKt;

public final class StringExtensionsKt extends StringsKt___StringsKt {
}
