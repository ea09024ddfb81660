package com.jalmeria.study.a25175Http;

/**
 * Answer of an OKHttpHelper request, always called on the main thread. T is read from the
 * anonymous subclass's type argument and the reply's data is parsed into it.
 */
public abstract class SimpleCallback<T> {

    public abstract void onSuccess(T data, String msg);

    public abstract void onUiSuccess(T data);

    public abstract void onUiFailure(int code, String msg);
}
