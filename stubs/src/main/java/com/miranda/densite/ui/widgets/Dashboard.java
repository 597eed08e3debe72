// Stand-in for the host's dashboard widget: a row of status items, found by their parameter name.
package com.miranda.densite.ui.widgets;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

public class Dashboard extends JPanel {
    private static final long serialVersionUID = 1L;
    private final Map<String, DashboardItem> items = new LinkedHashMap<>();

    public Dashboard() {
        super(new GridLayout(1, 0, 4, 0));
    }

    public void addDashboardItem(List<DashboardItem> newItems) {
        for (DashboardItem item : newItems) {
            items.put(item.getName(), item);
            add(item);
        }
    }

    public DashboardItem getDashboardItem(String name) {
        return items.get(name);
    }
}
