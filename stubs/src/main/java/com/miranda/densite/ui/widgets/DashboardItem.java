// Stand-in for the host's dashboard item: a label that follows one parameter (value and info).
package com.miranda.densite.ui.widgets;

import com.miranda.icontrol.beans.ProxyProcessorListener;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public abstract class DashboardItem extends JLabel implements ProxyProcessorListener {
    private static final long serialVersionUID = 1L;
    private final String info;

    protected DashboardItem(String name, String info) {
        super(" ", SwingConstants.CENTER);
        setName(name);
        this.info = info;
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
    }

    public String getInfo() {
        return info;
    }
}
