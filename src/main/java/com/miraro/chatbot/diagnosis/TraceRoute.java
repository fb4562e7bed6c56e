package com.miraro.chatbot.diagnosis;

public class TraceRoute {
}
