// Stand-in for the host panel framework's grid layout: rows x columns of equal cells, each component
// covering the cells its MTGridLayoutConstraint names.
package com.miranda.icontrol.beans;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class MTGridLayout implements LayoutManager2 {
    private final int rows;
    private final int cols;
    private final Map<Component, MTGridLayoutConstraint> constraints = new HashMap<>();
    /** A size the code gave the container before its first layout, kept as its preferred size. */
    private Dimension given;
    private boolean laidOut;

    public MTGridLayout(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraint) {
        constraints.put(comp, constraint instanceof MTGridLayoutConstraint
                ? (MTGridLayoutConstraint) constraint : new MTGridLayoutConstraint(0, 0, 1, 1));
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, null);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    @Override
    public void layoutContainer(Container parent) {
        laidOut = true;
        Insets in = parent.getInsets();
        double cellW = (double) (parent.getWidth() - in.left - in.right) / cols;
        double cellH = (double) (parent.getHeight() - in.top - in.bottom) / rows;
        for (Component comp : parent.getComponents()) {
            MTGridLayoutConstraint c = constraints.get(comp);
            if (c != null) {
                int x = in.left + (int) Math.round(c.col * cellW);
                int y = in.top + (int) Math.round(c.row * cellH);
                comp.setBounds(x, y, in.left + (int) Math.round((c.col + c.width) * cellW) - x,
                        in.top + (int) Math.round((c.row + c.height) * cellH) - y);
            }
        }
    }

    /** The size given before the first layout, else cells big enough for every component's preferred size. */
    @Override
    public Dimension preferredLayoutSize(Container parent) {
        if (given == null && !laidOut && parent.getWidth() > 0 && parent.getHeight() > 0) {
            given = parent.getSize();
        }
        if (given != null) {
            return new Dimension(given);
        }
        double cellW = 0;
        double cellH = 0;
        for (Component comp : parent.getComponents()) {
            MTGridLayoutConstraint c = constraints.get(comp);
            if (c != null) {
                Dimension d;
                try {
                    d = comp.getPreferredSize();
                } catch (RuntimeException e) {
                    // A bean that cannot size itself (a combo box whose arrow has no icon) asks for nothing.
                    continue;
                }
                cellW = Math.max(cellW, (double) d.width / c.width);
                cellH = Math.max(cellH, (double) d.height / c.height);
            }
        }
        Insets in = parent.getInsets();
        return new Dimension((int) Math.ceil(cellW * cols) + in.left + in.right,
                (int) Math.ceil(cellH * rows) + in.top + in.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(0, 0);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container target) {
    }
}
