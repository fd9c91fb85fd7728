package com.galvonor.management.reviewfeedback;

import java.util.List;

/**
 * <p>
 * This interface defines methods for managing {@link ReviewFeedback} entities.
 * </p>
 *
 */
public interface ReviewFeedbackManager {
    /**
     * Creates a new feedback.
     *
     * @param feedback The feedback to create
     * @param operator The operator
     * @return The created feedback
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    public ReviewFeedback create(ReviewFeedback feedback, String operator)
        throws ReviewFeedbackManagementException;

    /**
     * Updates an existing feedback.
     *
     * @param feedback The feedback to update
     * @param operator The operator
     * @return The updated feedback
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    public ReviewFeedback update(ReviewFeedback feedback, String operator)
        throws ReviewFeedbackManagementException;

    /**
     * Returns a feedback for given feedback id.
     *
     * @param feedbackId The feedback id
     * @return The feedback with given id
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    public ReviewFeedback get(long feedbackId) throws ReviewFeedbackManagementException;

    /**
     * Deletes a feedback for given feedback id.
     *
     * @param feedbackId The feedback id
     * @return True if a feedback is deleted, otherwise false
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    public boolean delete(long feedbackId) throws ReviewFeedbackManagementException;

    /**
     * Returns feedbacks for given project id.
     *
     * @param projectId The project id
     * @return The list of feedbacks for the project
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    public List<ReviewFeedback> getForProject(long projectId) throws ReviewFeedbackManagementException;
}
