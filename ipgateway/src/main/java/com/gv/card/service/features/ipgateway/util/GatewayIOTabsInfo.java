package com.gv.card.service.features.ipgateway.util;

/**
 * Output timing slider limits by scan rate, and the gateway ids that have an I/O tab: ids
 * ioMinIndex to ioMaxIndex, the first numberOfIO of them being I/O gateways and the rest outputs.
 */
public class GatewayIOTabsInfo {

	private final String scanRateLow;
	private final int outputTimingMaxForLow;
	private final int outputTimingMaxForHigh;
	private final int ioMinIndex;
	private final int ioMaxIndex;

	/**
	 * Every id from ioMinIndex to ioMaxIndex counts as an I/O gateway until setNumberOfIO says
	 * otherwise.
	 */
	private int numberOfIO;

	/**
	 * @param scanRateLow the scan rate value that selects outputTimingMaxForLow; any other value
	 *            selects outputTimingMaxForHigh
	 */
	public GatewayIOTabsInfo(String scanRateLow, int outputTimingMaxForLow, int outputTimingMaxForHigh, int ioMinIndex,
			int ioMaxIndex) {
		this.scanRateLow = scanRateLow;
		this.outputTimingMaxForLow = outputTimingMaxForLow;
		this.outputTimingMaxForHigh = outputTimingMaxForHigh;
		this.ioMinIndex = ioMinIndex;
		this.ioMaxIndex = ioMaxIndex;
		this.numberOfIO = ioMaxIndex - ioMinIndex + 1;
	}

	public String getScanRateLow() {
		return scanRateLow;
	}

	public int getOutputTimingMaxForLow() {
		return outputTimingMaxForLow;
	}

	public int getOutputTimingMaxForHigh() {
		return outputTimingMaxForHigh;
	}

	public int getIOMinIndex() {
		return ioMinIndex;
	}

	public int getIOMaxIndex() {
		return ioMaxIndex;
	}

	public int getNumberOfIO() {
		return numberOfIO;
	}

	public void setNumberOfIO(int numberOfIO) {
		this.numberOfIO = numberOfIO;
	}
}
