// Stand-in for the push SDK's plugin type (the push connection is not rebuilt here): the registry
// key under which the push plugin is served.
package push;

public interface PushPlugin {
}
