package listupdate;

/**
 * Changes over a range of positions: each call gives a position and a count.
 */
public interface RangeCallback {
    void onProgressUpdate(int position, int count);
    void onCopyProgress(int position, int count);
    void onItemChanged(int position, int count);
    void onBandChanged(int position, int count);
}
