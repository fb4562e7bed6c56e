package com.miraro.chatbot.network.config;

public class ApiUrls {
}
