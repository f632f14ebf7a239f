package com.dalvovex.biblequiz.firebasechat.chat;

/**
 * One chat message and the id of the device that wrote it.
 */
public class Chat {
    private String message;
    private String author;

    public Chat() {
    }

    public Chat(String message, String author) {
        this.message = message;
        this.author = author;
    }

    public String getMessage() {
        return message;
    }

    public String getAuthor() {
        return author;
    }
}
