package com.torvaren.chat.model;

/**
 * The chat user of the library's demo application.
 */
public class User {
}
