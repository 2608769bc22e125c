// Stand-in for the in-app notification SDK's interceptor hook, handed out by the message plugin.
package inapp;

public interface InAppInterceptor {
}
