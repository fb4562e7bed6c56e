// Stand-in for Agora RTM's ResultCallback (the Agora RTM SDK is not served by any registry).
package io.agora.rtm;

public interface ResultCallback<T> {

    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
