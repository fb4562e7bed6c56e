package com.miraro.chatbot.lifecycle;

public class do_ {
}
