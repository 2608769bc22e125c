// TK runtime loader type: told which runtime variant loaded, or why loading failed.
package telvira;

public interface LoadCallback {
    void onSuccess(int type);

    void onFailure(int type, Throwable e);
}
