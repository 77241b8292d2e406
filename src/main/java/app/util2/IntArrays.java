/*
 * Two int-array helpers built on runs of equal neighbours: one numbers each position's run, the
 * other keeps a single value per run; empty input gives an empty array.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

public abstract class IntArrays {
  /**
   * Example: [5, 5, 7, 5] gives [0, 0, 1, 2].
   */
  public static int[] runIndices(int[] ints) {
    int[] indices = new int[ints.length]; // build indices incrementally from change points

    if (ints.length == 0) return indices;

    int runIndex = 0;
    indices[0] = 0;
    for (int i = 1; i < ints.length; i++) {
      if (ints[i] != ints[i - 1]) runIndex++;
      indices[i] = runIndex;
    }

    return indices;
  }

  /**
   * Example: [5, 5, 7, 5] gives [5, 7, 5].
   */
  public static int[] removeConsecutiveDuplicates(int[] in) {
    List out = new ArrayList();

    int last = -1;
    for (Integer ci : in) {
      if (out.isEmpty() || last != ci) out.add(ci);
      last = ci;
    }

    int[] rv = new int[out.size()];
    for (int i = 0; i < out.size(); i++) {
      int v = (Integer) out.get(i);
      rv[i] = v;
    }
    return rv;
  }
}
