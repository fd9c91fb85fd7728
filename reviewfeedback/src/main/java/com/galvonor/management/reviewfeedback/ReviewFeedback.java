/*
 * Holds one feedback row: its project id, its comment text and the operators who created it and
 * last modified it, with the id coming from IdentifiableEntity. JDBCReviewFeedbackManager fills
 * every field when it reads a row. On create and update it writes the user fields itself, so
 * callers set only the project id and comment. Setters check nothing; an unset project id stays 0
 * and unset strings stay null.
 */
package com.galvonor.management.reviewfeedback;

/**
 * A feedback on the review of a project, managed by {@link ReviewFeedbackManager}.
 */
public class ReviewFeedback extends IdentifiableEntity {

    /**
     * The id of the project this feedback is for.
     */
    private long projectId;

    /**
     * The text of this feedback.
     */
    private String comment;

    /**
     * The operator who created this feedback.
     */
    private String createUser;

    /**
     * The operator who modified this feedback last.
     */
    private String modifyUser;

    /**
     * Constructor of the feedback class.
     */
    public ReviewFeedback() {
    }

    /**
     * Returns the id of the project this feedback is for.
     * @return the id of the project this feedback is for
     */
    public long getProjectId() {
        return projectId;
    }

    /**
     * Sets the id of the project this feedback is for.
     * @param projectId the project id to set
     */
    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * Returns the text of this feedback.
     * @return the text of this feedback
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the text of this feedback.
     * @param comment the text to set
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the operator who created this feedback.
     * @return the operator who created this feedback
     */
    public String getCreateUser() {
        // The manager's update never writes create_user, so once stored, this value stays as
        // create set it.
        return createUser;
    }

    /**
     * Sets the operator who created this feedback.
     * @param createUser the operator to set
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * Returns the operator who modified this feedback last.
     * @return the operator who modified this feedback last
     */
    public String getModifyUser() {
        // Set by the manager only after a create or update statement succeeds.
        return modifyUser;
    }

    /**
     * Sets the operator who modified this feedback last.
     * @param modifyUser the operator to set
     */
    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }
}
