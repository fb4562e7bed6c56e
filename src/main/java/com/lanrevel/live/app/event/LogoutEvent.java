/*
 * Field-less event that SessionManager.logout posts once session state is cleared.
 */
package com.lanrevel.live.app.event;

public class LogoutEvent {
}
