// Stand-in for Agora RTM's RtmStatusCode (the Agora RTM SDK is not served by any registry): the codes
// this stand-in reports.
package io.agora.rtm;

public class RtmStatusCode {

    public static class ConnectionState {
        public static final int CONNECTION_STATE_DISCONNECTED = 1;
        public static final int CONNECTION_STATE_CONNECTED = 3;
        public static final int CONNECTION_STATE_ABORTED = 5;
    }

    public static class ConnectionChangeReason {
        public static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
        public static final int CONNECTION_CHANGE_REASON_LOGOUT = 6;
        public static final int CONNECTION_CHANGE_REASON_REMOTE_LOGIN = 8;
    }

    public static class LoginError {
        public static final int LOGIN_ERR_INVALID_ARGUMENT = 3;
        public static final int LOGIN_ERR_ALREADY_LOGIN = 8;
    }

    public static class PeerMessageError {
        public static final int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
        public static final int PEER_MESSAGE_ERR_NOT_LOGGED_IN = 102;
    }

    public static class LocalInvitationError {
        public static final int LOCAL_INVITATION_ERR_PEER_OFFLINE = 1;
        public static final int LOCAL_INVITATION_ERR_INVITATION_EXPIRE = 3;
        public static final int LOCAL_INVITATION_ERR_NOT_LOGGEDIN = 4;
    }

    public static class RemoteInvitationError {
        public static final int REMOTE_INVITATION_ERR_INVITATION_EXPIRE = 3;
    }

    /** Failure of an invitation call (send, cancel, accept, refuse) made in the wrong state. */
    public static final int INVITATION_API_CALL_ERR_INVALID_STATE = 4;
    public static final int INVITATION_API_CALL_ERR_NOT_LOGGEDIN = 5;
}
