// Stand-in for the unserved com.xiaopo.flying.puzzle library: builds the collage layouts for 2..9 pieces.
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleUtils {

    /** Every layout for pieceCount: the slant ones first, then the straight ones. */
    public static List<PuzzleLayout> getPuzzleLayouts(int pieceCount) {
        List<PuzzleLayout> list = layouts(pieceCount, true);
        list.addAll(layouts(pieceCount, false));
        return list;
    }

    /** type 0: slant, 1: straight; themeId is the index among that kind's layouts for pieceCount. */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceCount, int themeId) {
        return layouts(pieceCount, type == 0).get(themeId);
    }

    // Layouts are rows of cells (the counts spread evenly over the rows), or the same turned into
    // columns. Straight: 2, 3, 4 or 1 rows (the turned one only when rows differ, else it repeats
    // another grid), at most 4. Slant: 2 or 3 rows with tilted row dividers, plain and turned, at most 3.
    private static List<PuzzleLayout> layouts(int n, boolean slant) {
        List<PuzzleLayout> list = new ArrayList<>();
        int max = slant ? 3 : 4;
        for (int r : slant ? new int[]{2, 3} : new int[]{2, 3, 4, 1}) {
            if (r > n) continue;
            if (list.size() < max) list.add(build(n, r, false, slant));
            if (list.size() < max && (slant || n % r != 0)) list.add(build(n, r, true, slant));
        }
        return list;
    }

    private static PuzzleLayout build(int n, int rows, boolean turned, boolean slant) {
        List<float[]> areas = new ArrayList<>();
        float d = slant ? 0.25f / rows : 0;
        for (int i = 0; i < rows; i++) {
            int cells = n / rows + (i >= rows - n % rows ? 1 : 0);
            for (int j = 0; j < cells; j++) {
                float l = (float) j / cells, r = (float) (j + 1) / cells;
                float[] p = {l, divider(i, rows, d, l), r, divider(i, rows, d, r),
                        r, divider(i + 1, rows, d, r), l, divider(i + 1, rows, d, l)};
                if (turned) {
                    for (int k = 0; k < p.length; k += 2) {
                        float t = p[k];
                        p[k] = p[k + 1];
                        p[k + 1] = t;
                    }
                }
                areas.add(p);
            }
        }
        return slant ? new SlantPuzzleLayout(areas) : new PuzzleLayout(areas);
    }

    /** y of the k-th row divider at x: the outer edges stay flat, inner ones tilt by ±d in turn. */
    private static float divider(int k, int rows, float d, float x) {
        float y = (float) k / rows;
        return k == 0 || k == rows ? y : y + (k % 2 == 0 ? d : -d) * (1 - 2 * x);
    }
}
