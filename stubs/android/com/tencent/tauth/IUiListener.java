// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves; written from this app's callers.
package com.tencent.tauth;

/**
 * Result of a QQ authorization.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
