/*
 * Binder that holds a MessageService reference for clients that bind to it.
 */
package com.torbevio.love.message;

import android.os.Binder;

public class MessageBinder extends Binder {
    final MessageService service;

    public MessageBinder(MessageService service) {
        this.service = service;
    }
}
