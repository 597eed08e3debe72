/*
 * Checks the PTP feature's derived values against an in-memory StateStore. Each test starts from
 * values loaded before the feature is built on the store's handlers and initialised. It then
 * reports values as the card would or writes them as a user would, and reads back what the feature
 * stored. The key constants are public so the panel tests reuse them.
 */
package com.gv.card.service.features.ptp;

import static org.junit.Assert.assertEquals;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.features.ptp.common.PtpConstants;
import com.gv.card.service.features.ptp.common.PtpFilters;
import com.gv.card.service.features.ptp.common.PtpTokens;
import com.gv.card.service.host.StateStore;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTStatus;
import com.miranda.icontrol.service.MTStatusInfo;

import org.junit.Before;
import org.junit.Test;

public class PtpFeatureTest {

    /** Labels and values as they are. */
    public static final UiMetadataProvider LABELS = new UiMetadataProvider() {
        @Override
        public String getLabel(String key) {
            return key;
        }

        @Override
        public String getValue(String key, String value) {
            return value;
        }

        @Override
        public int getOrderPriority(String key, String value) {
            return 0;
        }
    };

    public static Key key(String name) {
        // Every test key shares the PTP filter and dashboard token, so keys differ only by the
        // given name.
        return KeyWorker.filter(PtpFilters.PTP, name).token(PtpTokens.DASHBOARD);
    }

    public static Key[] keys(String name) {
        // One key per interface, with suffix 0 or 1: keys("status") gives the keys for "status0"
        // and "status1".
        return new Key[] {key(name + 0), key(name + 1)};
    }

    public static final Key ACTIVE_NAME = key("activeName"), ACTIVE_STATUS = key("activeStatus"), ENABLE = key("enable");
    public static final Key[] MASTER_ID = keys("masterId"), MASTER_ID_STRING = keys("masterIdString"),
            STATUS = keys("status"), STATUS_UI = keys("statusUi"), DOMAIN = keys("domain"), DOMAIN_UI = keys("domainUi");

    /** Built as the card service builds it, with domain number strings added. */
    public static void startFeature(StateStore store) {
        new PtpFeature(store.handlers(), LABELS, ACTIVE_NAME, ACTIVE_STATUS, MASTER_ID, MASTER_ID_STRING, STATUS,
                STATUS_UI, null, null, null, null, DOMAIN, DOMAIN_UI, ENABLE).init();
    }

    private final StateStore store = new StateStore();

    @Before
    public void start() {
        store.load(ENABLE.name(), true);
        store.load(ACTIVE_NAME.name(), "ETH1");
        startFeature(store);
    }

    private MTStatus status(Key key) {
        // Takes the first entry of the MTStatusInfo held under the key's info name; if the feature
        // stored nothing there, getValue() is called on null and throws.
        return ((MTStatusInfo) ((MTParameter) store.get(key.info())).getValue()).status[0];
    }

    private void assertStatus(Key key, int status, String message) {
        assertEquals(status, status(key).status);
        assertEquals(message, status(key).message);
    }

    @Test
    public void dashboardFollowsTheActiveInterfaceStatus() {
        // The message is a space, the active name, a comma and the reported text, while "ptp
        // present" gives status 3 here but 1 on an interface.
        store.report(ACTIVE_STATUS.name(), "st2059 locked");
        assertStatus(PtpConstants.DASHBOARD, 1, " ETH1, st2059 locked");

        store.report(ACTIVE_STATUS.name(), "ptp present");
        assertStatus(PtpConstants.DASHBOARD, 3, " ETH1, ptp present");

        store.report(ENABLE.name(), false);
        assertStatus(PtpConstants.DASHBOARD, 0, PtpConstants.PTP_DISABLED_DASHBOARD_MESSAGE);
    }

    @Test
    public void interfaceStatusColoursAndMasterIdStrings() {
        // On an interface "ptp present" gives 1 with the message ETH1, while interface 0, never
        // reported, stays at 0.
        store.report(STATUS[1].name(), "ptp present");
        assertStatus(STATUS_UI[1], 1, "ETH1");
        assertEquals(0, status(STATUS_UI[0]).status);
        store.report(STATUS[1].name(), "fatal error");
        assertEquals(3, status(STATUS_UI[1]).status);

        // Each number becomes uppercase hex without padding, joined by colons: 0, 26, 255 give 0,
        // 1A, FF; interface 0 has no reported ID, so no string.
        store.report(MASTER_ID[1].name(), new int[] {0, 26, 255});
        assertEquals("0:1A:FF", store.get(MASTER_ID_STRING[1].name()));
        assertEquals(null, store.get(MASTER_ID_STRING[0].name()));
    }

    @Test
    public void domainNumberBothWays() {
        store.report(DOMAIN[0].name(), 5);
        assertEquals("5", store.get(DOMAIN_UI[0].name()));

        // Written text is trimmed and parsed into the number, and the text is rewritten in its
        // clean form.
        store.write(DOMAIN_UI[1].name(), " 12 ");
        assertEquals(12, store.get(DOMAIN[1].name()));
        assertEquals("12", store.get(DOMAIN_UI[1].name()));

        // Text that does not parse, and null, leave the number at 12.
        store.write(DOMAIN_UI[1].name(), "twelve");
        store.write(DOMAIN_UI[1].name(), null);
        assertEquals(12, store.get(DOMAIN[1].name()));
    }
}
