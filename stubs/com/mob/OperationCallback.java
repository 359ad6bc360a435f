// Stand-in for the MobSDK (MobTech SDK not available here): the result callback of an SDK operation.
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T result);

    public abstract void onFailure(Throwable t);
}
