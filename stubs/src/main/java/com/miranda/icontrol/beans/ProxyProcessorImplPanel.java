// Stand-in for the host panel framework's bean base: a framed panel showing one parameter (a name
// label and the bean's component) that sends a user's edit through its owner's proxy.
package com.miranda.icontrol.beans;

import com.miranda.icontrol.panel.MTGenericPanelInterface;
import com.miranda.icontrol.service.MTParamInfo;

import java.rmi.RemoteException;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public abstract class ProxyProcessorImplPanel extends JPanel implements ProxyProcessor {
    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(ProxyProcessorImplPanel.class);

    protected final JLabel nameLabel = new JLabel();
    private MTGenericPanelInterface owner;
    private String name;
    /** The info label last shown; a text the panel wrote itself is kept. */
    private String shownLabel = "";
    /** Set while a reported value is shown, so that showing it sends nothing back. */
    private boolean updating;

    protected ProxyProcessorImplPanel() {
        setBorder(BorderFactory.createEtchedBorder());
    }

    /** The component that shows and edits the value. */
    public abstract JComponent getBeanComponent();

    /** Done by the owner's insertItem: the parameter this bean shows and sends. */
    public void bind(MTGenericPanelInterface owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    /** The name label takes nameCells of a row and the bean's component the next cells. */
    public void setCellsForComponents(int nameCells, int cells) {
        removeAll();
        setLayout(new MTGridLayout(1, nameCells + cells));
        if (nameCells > 0) {
            add(nameLabel, new MTGridLayoutConstraint(0, 0, 1, nameCells));
        }
        add(getBeanComponent(), new MTGridLayoutConstraint(0, nameCells, 1, cells));
        revalidate();
    }

    public void setBeanEnabled(boolean enabled) {
        nameLabel.setEnabled(enabled);
        getBeanComponent().setEnabled(enabled);
    }

    protected void frame(boolean framed) {
        setBorder(framed ? BorderFactory.createEtchedBorder() : null);
    }

    @Override
    public void infoChanged(Object info) {
        String label = labelFor(nameLabel.getText(), info);
        if (label != null) {
            nameLabel.setText(label);
        }
    }

    /** The info's label to show in place of current, or null to keep current (a text the panel set). */
    protected String labelFor(String current, Object info) {
        if (!(info instanceof MTParamInfo) || !shownLabel.equals(current == null ? "" : current)) {
            return null;
        }
        shownLabel = String.valueOf(((MTParamInfo) info).label);
        return shownLabel;
    }

    /** Shows a reported value without sending it back. */
    protected void show(Runnable update) {
        updating = true;
        try {
            update.run();
        } finally {
            updating = false;
        }
    }

    /** Sends a user's edit: setParameter(name, "SET", value) on the owner's proxy. */
    protected void send(Object value) {
        if (updating || owner == null || owner.getProxy() == null) {
            return;
        }
        try {
            owner.getProxy().setParameter(name, "SET", value);
        } catch (RemoteException e) {
            log.error("Could not set " + name, e);
        }
    }

    protected static boolean isTrue(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value instanceof Boolean ? (Boolean) value : "true".equals(String.valueOf(value)) || "1".equals(String.valueOf(value));
    }
}
