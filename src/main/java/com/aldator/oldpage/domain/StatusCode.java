/*
 * Lets handlers compare raw status codes against named values through getValue.
 */
package com.aldator.oldpage.domain;

/**
 * HTTP status codes the response handlers tell apart.
 */
public enum StatusCode {
    OK(200),
    CREATED(201),
    ACCEPTED(202),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
