/*
 * Callback that receives one long value, named index.
 */
package util.function;

public interface LongConsumer {
    public void onValue(long index);
}
