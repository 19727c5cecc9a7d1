/*
 * A callback with no arguments, signalling that an operation has finished.
 */
package app.callbacks;

public interface CompleteListener {
    void onComplete();
}
