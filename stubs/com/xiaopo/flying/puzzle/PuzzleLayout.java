// Stand-in for the unserved com.xiaopo.flying.puzzle library: a collage layout, areas that tile a square.
package com.xiaopo.flying.puzzle;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayout {
    /** Each area is a convex polygon {x0,y0, x1,y1, ...} in unit-square coordinates. */
    private final List<float[]> areas = new ArrayList<>();

    public PuzzleLayout(List<float[]> areas) {
        this.areas.addAll(areas);
    }

    public int getAreaCount() {
        return areas.size();
    }

    public float[] getArea(int index) {
        return areas.get(index);
    }
}
