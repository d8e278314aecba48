/*
 * Stand-in for the request library's observer (not served): e(value) receives the result, a() is
 * called when the call is done, onError(e) when it failed.
 */
package e.a.a.g;

public abstract class a<T> {
    public abstract void e(T value);

    public abstract void a();

    public abstract void onError(Throwable e);
}
