package app.binding;

/**
 * Extra objects a row's owner may hand to its binder beside the item; optional (null when the
 * owner has none). It carries nothing of its own; owners that need more extend it.
 */
public class BindExtra {
}
