/*
 * Callback interface that receives one pair of long values, a start and an end.
 */
package app.result;

public interface RangeListener {
    void onRange(long start, long end);
}
