/*
 * String tags under which ContainerProvider exposes its fields for presenters to inject by key.
 */
package app.message.container;

public interface ContainerKeys {
    String KEY_FROM_PUSH = "cs_container_from_push";
    String KEY_LINK_STATE_CHANGED = "cs_container_link_state_changed";
    String KEY_FRAGMENT = "cs_container_fragment";
    String KEY_FRAGMENT_ADAPTER = "cs_container_fragment_adapter";
}
