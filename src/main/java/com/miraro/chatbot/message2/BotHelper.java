package com.miraro.chatbot.message2;

public class BotHelper {
}
