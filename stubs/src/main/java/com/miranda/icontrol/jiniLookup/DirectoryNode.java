// Stand-in for the host's directory entry of a card: where the card sits in its frame.
package com.miranda.icontrol.jiniLookup;

public class DirectoryNode {
    /** The card's slot in the frame, null when unknown. */
    public Integer slot;
}
