/*
 * Read-only value holder that pairs a weakly held view with a FriendlyObstructionPurpose and two
 * text fields, description and reason.
 */
package new_.try_.do_.do_.do_.session;

import new_.try_.do_.do_.do_.viewref.ViewRef;

import com.iab.omid.library.vungle.adsession.FriendlyObstructionPurpose;

public class FriendlyObstruction {
    /**
     * Held weakly, so this holder does not keep the view alive.
     */
    private ViewRef viewRef;
    private FriendlyObstructionPurpose purpose;
    private String description;
    private String reason;

    public ViewRef getViewRef() {
        return viewRef;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    public String getDescription() {
        return description;
    }

    public String getReason() {
        return reason;
    }
}
