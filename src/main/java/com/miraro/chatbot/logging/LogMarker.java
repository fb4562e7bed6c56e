/*
 * Marker interface that declares no methods for implementers to provide.
 */
package com.miraro.chatbot.logging;

public interface LogMarker{
}
