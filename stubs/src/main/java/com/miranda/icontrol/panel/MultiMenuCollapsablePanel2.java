// Stand-in for the host panel framework's tabbed card panel: a column of tab buttons on the left
// (tabsPanel), a right-hand area with a header (addInsideRightPanel) above the selected tab's pane,
// and an alarm control. A tab has one panel, or a tabbed pane with one panel per sub-tab.
package com.miranda.icontrol.panel;

import com.miranda.densite.ui.widgets.Dashboard;
import com.miranda.densite.ui.widgets.DashboardItem;
import com.miranda.densite.ui.widgets.DashboardStatusItem.DashboardItemState;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.jiniLookup.DirectoryNode;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;

public class MultiMenuCollapsablePanel2 extends MTGenericPanel {
    private static final long serialVersionUID = 1L;
    /** The dashboard's error state, as panels name it: it hides the int ERROR every component has. */
    protected static final DashboardItemState ERROR = DashboardItemState.ERROR;

    /** One tab: its toggle button in the tab column and its content on the right. */
    public class AccessButton {
        public final JPanel[] panels;
        /** The sub-tabs, null for a tab with a single panel. */
        public final JTabbedPane pane;
        public final JToggleButton tglButton;
        private final String name;

        AccessButton(String name, String[] subTabs) {
            this.name = name;
            tglButton = new JToggleButton(name);
            panels = new JPanel[subTabs == null ? 1 : subTabs.length];
            for (int i = 0; i < panels.length; i++) {
                panels[i] = new JPanel();
            }
            if (subTabs == null) {
                pane = null;
                content.add(panels[0], name);
            } else {
                pane = new JTabbedPane();
                for (int i = 0; i < subTabs.length; i++) {
                    pane.addTab(subTabs[i], panels[i]);
                }
                pane.addChangeListener(e -> {
                    if (tglButton.isSelected()) {
                        tabSelected(this);
                    }
                });
                content.add(pane, name);
            }
            tglButton.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    ((CardLayout) content.getLayout()).show(content, name);
                    tabSelected(this);
                }
            });
            tabGroup.add(tglButton);
        }

        /** The tab's name, and the selected sub-tab's after a dash. */
        public String getSelectedText() {
            return pane == null ? name : name + " - " + pane.getTitleAt(pane.getSelectedIndex());
        }

        public void setEnabled(boolean enabled) {
            tglButton.setEnabled(enabled);
        }
    }

    protected JPanel tabsPanel;
    /** The tab buttons by their row in the tab column. */
    protected AccessButton[] buttons;
    /** Components the panel binds once built: here, the dashboards' items to their parameters. */
    protected final List<JComponent> components = new ArrayList<>();
    private final ButtonGroup tabGroup = new ButtonGroup();
    private JPanel rightPanel;
    private JPanel content;
    private DirectoryNode directoryNode;

    /**
     * tabRows rows of tab buttons; rightRows rows on the right, the first headerRows of which hold
     * the header and the rest the selected tab. The other arguments size the host's collapsible
     * columns and are not used here.
     */
    protected void initCollapseableLayout(int tabRows, int rightRows, int tabCols, int headerRows, int menuRows,
            double[] columnWidths, boolean[] collapsible) {
        setLayout(new BorderLayout());
        tabsPanel = new JPanel(new MTGridLayout(tabRows, tabCols));
        buttons = new AccessButton[tabRows];
        rightPanel = new JPanel(new MTGridLayout(rightRows, 1));
        content = new JPanel(new CardLayout());
        rightPanel.add(content, new MTGridLayoutConstraint(headerRows, 0, rightRows - headerRows, 1));
        add(tabsPanel, BorderLayout.WEST);
        add(rightPanel, BorderLayout.CENTER);
    }

    protected void addInsideRightPanel(JPanel panel, MTGridLayoutConstraint constraint) {
        rightPanel.add(panel, constraint);
    }

    /** A tab button at row of the tab column; subTabs names its sub-tabs, or null for a single panel. */
    protected AccessButton insertButton(int row, String name, String[] subTabs) {
        AccessButton button = new AccessButton(name, subTabs);
        buttons[row] = button;
        tabsPanel.add(button.tglButton, new MTGridLayoutConstraint(row, 0, 1, 1));
        return button;
    }

    /** Called when a tab (or one of its sub-tabs) is selected. */
    protected void tabSelected(AccessButton button) {
    }

    /** The card's alarm control; the host's alarm configuration behind it is not part of this stand-in. */
    protected void addAlarmControl(JPanel panel, int row, int col, int height, int width, String cardName, int size,
            boolean flag) {
        JButton alarms = new JButton("Alarms");
        alarms.setToolTipText(cardName + " alarms");
        panel.add(alarms, new MTGridLayoutConstraint(row, col, height, width));
    }

    /** Builds the panel, binds the dashboards' items and selects the first tab. */
    @Override
    public void init(Object proxy) {
        super.init(proxy);
        for (JComponent component : components) {
            if (component instanceof Dashboard) {
                for (Component item : component.getComponents()) {
                    DashboardItem dashboardItem = (DashboardItem) item;
                    bindItem(new GenericProxyProcessor(dashboardItem.getName(), dashboardItem), dashboardItem.getName(),
                            dashboardItem.getInfo());
                }
            }
        }
        for (AccessButton button : buttons) {
            if (button != null) {
                button.tglButton.setSelected(true);
                break;
            }
        }
    }

    /** The values are handed over as they come (see init), so nothing is held back to release here. */
    public void notifyAllDataArrived() {
    }

    /** The host's configuration panel is not part of this stand-in, so there is none to remove. */
    public void removeConfigPanel() {
    }

    public void setDirectoryNode(DirectoryNode directoryNode) {
        this.directoryNode = directoryNode;
    }
}
