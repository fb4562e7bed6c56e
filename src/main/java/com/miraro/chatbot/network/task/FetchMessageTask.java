package com.miraro.chatbot.network.task;

public class FetchMessageTask {
}
