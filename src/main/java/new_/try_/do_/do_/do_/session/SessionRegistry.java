/*
 * Keeps two lists of sessions, all and active, and starts or stops OmidTracker when the active
 * list turns non-empty or empty. addSession and addActiveSession fill the lists separately, while
 * removeSession takes a session out of both. Readers get read-only views backed by the live lists.
 */
package new_.try_.do_.do_.do_.session;

import com.iab.omid.library.vungle.adsession.case__2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class SessionRegistry {

    private final ArrayList<case__2> allSessions;
    private final ArrayList<case__2> activeSessions;
    private static SessionRegistry instance = new SessionRegistry();

    private SessionRegistry() {
        allSessions = new ArrayList<>();
        activeSessions = new ArrayList<>();
    }

    public static SessionRegistry getInstance(){
        return instance;
    }
    public Collection<case__2> getAllSessions(){
        return Collections.unmodifiableCollection(allSessions);
    }

    public Collection<case__2> getActiveSessions() {
        return Collections.unmodifiableCollection(activeSessions);
    }

    public boolean hasActiveSessions() {
        return activeSessions.size() > 0;
    }

    public void addSession(case__2 adSession) {
        allSessions.add(adSession);
    }

    public void addActiveSession(case__2 adSession) {
        // Sampled before the add, so only the step from zero to one active session starts
        // tracking. For example, a second add finds true and does nothing more.
        boolean hadActiveSession = hasActiveSessions();
        activeSessions.add(adSession);

        if (!hadActiveSession) {
           OmidTracker.getInstance().startTracking();
        }
    }

    public void removeSession(case__2 adSession) {
        // Tracking stops only when at least one active session existed before and none remain
        // after. The lists accept duplicates, and remove drops one occurrence per list.
        boolean hadActiveSession = hasActiveSessions();
        allSessions.remove(adSession);
        activeSessions.remove(adSession);

        if (hadActiveSession && !hasActiveSessions()) {
            OmidTracker.getInstance().stopTracking();
        }
    }
}
