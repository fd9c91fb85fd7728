/*
 * Reports a failed feedback operation, either with a message alone, as when an update finds no
 * row, or with the underlying SQLException as its cause.
 */
package com.galvonor.management.reviewfeedback;

/**
 * Thrown by {@link ReviewFeedbackManager} when an error occurred during an operation.
 */
public class ReviewFeedbackManagementException extends Exception {

    /**
     * The serial version id of this exception.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception with the given message.
     * @param message the message of the exception
     */
    public ReviewFeedbackManagementException(String message) {
        super(message);
    }

    /**
     * Creates the exception with the given message and cause.
     * @param message the message of the exception
     * @param cause the cause of the exception
     */
    public ReviewFeedbackManagementException(String message, Throwable cause) {
        // The cause stays reachable through getCause, which the tests check is an SQLException.
        super(message, cause);
    }
}
