// Stand-in for Agora RTM's RtmCallManager (the Agora RTM SDK is not served by any registry). Call
// invitations go between clients logged in to the in-process hub of RtmClient: an invitation to a
// user who is not online fails as "peer offline"; one that gets no answer in 60 seconds expires.
package io.agora.rtm;

import java.util.HashSet;
import java.util.Set;

public class RtmCallManager {

    private static final long INVITATION_TIMEOUT_MS = 60_000;
    /** Invitations sent and not yet accepted, refused, canceled or expired. */
    private static final Set<LocalInvitation> PENDING = new HashSet<>();

    private final RtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(client.getUserId(), calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (client.getUserId() == null) {
            RtmClient.fail(callback, RtmStatusCode.INVITATION_API_CALL_ERR_NOT_LOGGEDIN, "not logged in");
            return;
        }
        RemoteInvitation remote;
        synchronized (PENDING) {
            if (invitation.remote != null) {
                RtmClient.fail(callback, RtmStatusCode.INVITATION_API_CALL_ERR_INVALID_STATE, "invitation already sent");
                return;
            }
            remote = new RemoteInvitation(invitation);
            invitation.remote = remote;
        }
        RtmClient.succeed(callback);
        // The callee must be logged in to this same process's hub; no other device is ever
        // reached.
        RtmClient callee = RtmClient.online(invitation.getCalleeId());
        if (callee == null) {
            RtmClient.post(() -> {
                if (listener != null) {
                    listener.onLocalInvitationFailure(invitation, RtmStatusCode.LocalInvitationError.LOCAL_INVITATION_ERR_PEER_OFFLINE);
                }
            });
            return;
        }
        synchronized (PENDING) {
            PENDING.add(invitation);
        }
        // Here onLocalInvitationReceivedByPeer is posted right after sending, without any real
        // delivery to the peer.
        RtmClient.post(() -> {
            if (listener != null) {
                listener.onLocalInvitationReceivedByPeer(invitation);
            }
            RtmCallEventListener calleeListener = callee.getRtmCallManager().listener;
            if (calleeListener != null) {
                calleeListener.onRemoteInvitationReceived(remote);
            }
        });
        RtmClient.postDelayed(() -> {
            if (!finish(invitation)) {
                return;
            }
            if (listener != null) {
                listener.onLocalInvitationFailure(invitation, RtmStatusCode.LocalInvitationError.LOCAL_INVITATION_ERR_INVITATION_EXPIRE);
            }
            RtmCallEventListener calleeListener = listenerOf(invitation.getCalleeId());
            if (calleeListener != null) {
                calleeListener.onRemoteInvitationFailure(remote, RtmStatusCode.RemoteInvitationError.REMOTE_INVITATION_ERR_INVITATION_EXPIRE);
            }
        }, INVITATION_TIMEOUT_MS);
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null || !finish(invitation)) {
            RtmClient.fail(callback, RtmStatusCode.INVITATION_API_CALL_ERR_INVALID_STATE, "no pending invitation");
            return;
        }
        RtmClient.succeed(callback);
        RtmClient.post(() -> {
            if (listener != null) {
                listener.onLocalInvitationCanceled(invitation);
            }
            RtmCallEventListener calleeListener = listenerOf(invitation.getCalleeId());
            if (calleeListener != null) {
                calleeListener.onRemoteInvitationCanceled(invitation.remote);
            }
        });
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, true, callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, false, callback);
    }

    private void answer(RemoteInvitation invitation, boolean accept, ResultCallback<Void> callback) {
        if (client.getUserId() == null) {
            RtmClient.fail(callback, RtmStatusCode.INVITATION_API_CALL_ERR_NOT_LOGGEDIN, "not logged in");
            return;
        }
        if (invitation == null || !finish(invitation.local)) {
            RtmClient.fail(callback, RtmStatusCode.INVITATION_API_CALL_ERR_INVALID_STATE, "no pending invitation");
            return;
        }
        LocalInvitation local = invitation.local;
        local.setResponse(invitation.getResponse());
        RtmClient.succeed(callback);
        RtmClient.post(() -> {
            if (listener != null) {
                if (accept) {
                    listener.onRemoteInvitationAccepted(invitation);
                } else {
                    listener.onRemoteInvitationRefused(invitation);
                }
            }
            RtmCallEventListener callerListener = listenerOf(local.getCallerId());
            if (callerListener != null) {
                if (accept) {
                    callerListener.onLocalInvitationAccepted(local, local.getResponse());
                } else {
                    callerListener.onLocalInvitationRefused(local, local.getResponse());
                }
            }
        });
    }

    /** Ends a pending invitation; false when it was not pending. */
    private static boolean finish(LocalInvitation invitation) {
        synchronized (PENDING) {
            return PENDING.remove(invitation);
        }
    }

    private static RtmCallEventListener listenerOf(String userId) {
        RtmClient peer = RtmClient.online(userId);
        return peer == null ? null : peer.getRtmCallManager().listener;
    }
}
