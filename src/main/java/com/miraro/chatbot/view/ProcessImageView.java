package com.miraro.chatbot.view;

public class ProcessImageView {
}
