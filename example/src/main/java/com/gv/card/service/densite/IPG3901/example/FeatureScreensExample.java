/*
 * Opens PtpPanel2 for ETH1 and TICOMonitoringUI side by side in one window. They run on the
 * service that IPG3901Start sets up from the firmware version and card data given. Both screens
 * are built inside an anonymous MTGenericPanel, taking their keys from IPG3901Constants, apart
 * from the TICO monitor keys, which monitor builds from filters. After the window opens, typed
 * name=value lines are read as the card's reports until input ends.
 */
package com.gv.card.service.densite.IPG3901.example;

import static com.gv.card.service.densite.IPG3901.common.IPG3901Constants.ANNOUNCE_INTERVAL;
import static com.gv.card.service.densite.IPG3901.common.IPG3901Constants.ANNOUNCE_RECEIPT_TIMEOUT;
import static com.gv.card.service.densite.IPG3901.common.IPG3901Constants.DOMAIN_NUMBER;
import static com.gv.card.service.densite.IPG3901.common.IPG3901Constants.PTP_ETH_STATUS_UI;
import static com.gv.card.service.densite.IPG3901.common.IPG3901Constants.PTP_MASTER_ID_STRING;
import static com.gv.card.service.densite.IPG3901.common.IPG3901Constants.PTP_STEP;
import static com.gv.card.service.densite.IPG3901.common.IPG3901Constants.TICO_MODE;

import com.gv.card.service.commons.key.Filter;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.densite.IPG3901.common.IPG3901Filters;
import com.gv.card.service.densite.IPG3901.common.IPG3901Tokens;
import com.gv.card.service.features.ptp.ui.PtpPanel2;
import com.gv.card.service.features.tico.ui.TICOMonitoringUI;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanel;

import java.awt.GraphicsEnvironment;

/**
 * Opens the feature screens that no panel uses yet, PtpPanel2 (ETH1) and TICOMonitoringUI,
 * on the running service of IPG3901Start. Usage: FeatureScreensExample firmwareVersion [cardDataFile]
 */
public class FeatureScreensExample {
    public static void main(String[] args) throws Exception {
        // Prints the usage line and stops when no firmware version is given or there is no
        // display, since the tool only opens a window.
        if (args.length == 0 || GraphicsEnvironment.isHeadless()) {
            System.out.println("usage, with a display: FeatureScreensExample firmwareVersion [cardDataFile]");
            return;
        }
        // Loads the card data and starts the service before any window opens, so the panel finds
        // the store already filled.
        IPG3901Start start = new IPG3901Start(args, System.out);
        // open applies the look and feel, creates this panel, and inits it with a proxy on the
        // store before showing it.
        start.open("PtpPanel2 and TICOMonitoringUI", () -> new MTGenericPanel() {
            @Override
            protected void initComponents() {
                setLayout(new MTGridLayout(1, 2));
                // ETH1's screen: its status shows two entries of the presence array, ETH1's and the next.
                add(new PtpPanel2(this, 0, DOMAIN_NUMBER, ANNOUNCE_INTERVAL, ANNOUNCE_RECEIPT_TIMEOUT, PTP_MASTER_ID_STRING, PTP_STEP,
                        PTP_ETH_STATUS_UI), new MTGridLayoutConstraint(0, 0, 1, 1));
                // The first argument is the TICO mode key, followed by one monitor key for each of
                // the four encoder and decoder filters.
                add(new TICOMonitoringUI(this, TICO_MODE, monitor(IPG3901Filters.TICO_ENCODER_MONITOR_O1),
                        monitor(IPG3901Filters.TICO_ENCODER_MONITOR_O2), monitor(IPG3901Filters.TICO_ENCODER_MONITOR_IO4),
                        monitor(IPG3901Filters.TICO_DECODER_MONITOR_IO5)), new MTGridLayoutConstraint(0, 1, 1, 1));
            }
        });
        // Blocks the main thread, reading reports until the input ends.
        start.readCard(System.in, System.out);
    }

    /** The card's monitor parameters have filters but no keys in IPG3901Constants. */
    private static Key monitor(Filter filter) {
        // Builds a key from the filter, a null index and the TICO token.
        return KeyWorker.filter(filter, null).token(IPG3901Tokens.TICO);
    }
}
