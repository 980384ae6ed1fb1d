/*
 * A single-method callback that receives one result of type T.
 */
package talvator.core;

public interface ResultCallback<T> {

    void onResult(T result);
}
