// Stand-in for the host panel framework's grid constraint: first row, first column, height and width in cells.
package com.miranda.icontrol.beans;

public class MTGridLayoutConstraint {
    final int row;
    final int col;
    final int height;
    final int width;

    public MTGridLayoutConstraint(int row, int col, int height, int width) {
        this.row = row;
        this.col = col;
        this.height = height;
        this.width = width;
    }
}
