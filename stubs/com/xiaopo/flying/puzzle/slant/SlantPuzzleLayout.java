// Stand-in for the unserved com.xiaopo.flying.puzzle library: a layout with slanted dividing lines.
package com.xiaopo.flying.puzzle.slant;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.List;

public class SlantPuzzleLayout extends PuzzleLayout {
    public SlantPuzzleLayout(List<float[]> areas) {
        super(areas);
    }
}
