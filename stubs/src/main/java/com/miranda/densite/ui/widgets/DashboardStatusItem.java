// Stand-in for the host's dashboard status item: shows the status entry that the value selects in
// the status info (its label, message and state image; 1 is OK, 2 WARNING, 3 ERROR, else NONE).
package com.miranda.densite.ui.widgets;

import com.miranda.icontrol.service.MTStatus;
import com.miranda.icontrol.service.MTStatusInfo;

import java.util.List;

import javax.swing.Icon;

public class DashboardStatusItem extends DashboardItem {
    private static final long serialVersionUID = 1L;

    public enum DashboardItemState {
        OK, WARNING, ERROR, NONE
    }

    public static class DashboardItemStateMetaData {
        private final DashboardItemState state;
        private final Icon image;

        public DashboardItemStateMetaData(DashboardItemState state, Icon image) {
            this.state = state;
            this.image = image;
        }
    }

    private List<DashboardItemStateMetaData> metaData;
    private MTStatusInfo statusInfo;
    private int index;

    public DashboardStatusItem(String name, String info, List<DashboardItemStateMetaData> metaData) {
        super(name, info);
        setMetaData(metaData);
    }

    public void setMetaData(List<DashboardItemStateMetaData> metaData) {
        this.metaData = metaData;
        refresh();
    }

    public DashboardItemState getState() {
        MTStatus status = getStatus();
        int code = status == null ? 0 : status.status;
        return code == 1 ? DashboardItemState.OK : code == 2 ? DashboardItemState.WARNING
                : code == 3 ? DashboardItemState.ERROR : DashboardItemState.NONE;
    }

    @Override
    public void newVal(String key, Object val) {
        index = val instanceof Number ? ((Number) val).intValue() : 0;
        refresh();
    }

    @Override
    public void newInfo(String key, Object val) {
        if (val instanceof MTStatusInfo) {
            statusInfo = (MTStatusInfo) val;
            refresh();
        }
    }

    private MTStatus getStatus() {
        return statusInfo != null && index >= 0 && index < statusInfo.status.length ? statusInfo.status[index] : null;
    }

    /** The state's image, none if the metadata has no entry for the state. */
    private void refresh() {
        MTStatus status = getStatus();
        setText(status == null ? " " : "<html><center>" + statusInfo.label + "<br>" + status.message + "</center></html>");
        setToolTipText(status == null ? null : status.description);
        Icon icon = null;
        for (DashboardItemStateMetaData data : metaData) {
            if (data.state == getState()) {
                icon = data.image;
            }
        }
        setIcon(icon);
    }
}
