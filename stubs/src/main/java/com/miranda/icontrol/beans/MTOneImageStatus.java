// Stand-in for the host panel framework's status bean: one image coloured by the status code
// (0 grey, 1 green, 2 yellow, 3 red) beside the status message. The value picks the status entry.
package com.miranda.icontrol.beans;

import com.miranda.icontrol.service.MTStatus;
import com.miranda.icontrol.service.MTStatusInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class MTOneImageStatus extends ProxyProcessorImplPanel {
    private static final long serialVersionUID = 1L;
    private static final Color[] COLORS = {Color.GRAY, Color.GREEN.darker(), Color.YELLOW, Color.RED};
    private final JLabel status = new JLabel();
    private MTStatusInfo info;
    private int index;

    public MTOneImageStatus() {
        status.setIcon(new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor(getStatusColor());
                g.fillOval(x, y, 12, 12);
            }

            @Override
            public int getIconWidth() {
                return 12;
            }

            @Override
            public int getIconHeight() {
                return 12;
            }
        });
        setCellsForComponents(1, 1);
    }

    @Override
    public JComponent getBeanComponent() {
        return status;
    }

    public void setShowImageFirst(boolean imageFirst) {
        status.setHorizontalTextPosition(imageFirst ? SwingConstants.RIGHT : SwingConstants.LEFT);
    }

    /** The colour of the shown status code. */
    public Color getStatusColor() {
        MTStatus shown = shown();
        return shown == null || shown.status < 0 || shown.status >= COLORS.length ? COLORS[0] : COLORS[shown.status];
    }

    @Override
    public void infoChanged(Object info) {
        super.infoChanged(info);
        if (info instanceof MTStatusInfo) {
            this.info = (MTStatusInfo) info;
            refresh();
        }
    }

    @Override
    public void valueChanged(Object value) {
        index = value instanceof Number ? ((Number) value).intValue() : 0;
        refresh();
    }

    private MTStatus shown() {
        return info == null || info.status == null || index < 0 || index >= info.status.length ? null : info.status[index];
    }

    private void refresh() {
        MTStatus shown = shown();
        status.setText(shown == null ? "" : shown.message);
        status.repaint();
    }
}
