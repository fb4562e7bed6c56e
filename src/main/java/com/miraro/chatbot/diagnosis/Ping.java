package com.miraro.chatbot.diagnosis;

public class Ping {
}
