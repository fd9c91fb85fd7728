/*
 * Stores, changes, reads and removes feedback rows over JDBC. It turns each row into a
 * ReviewFeedback and each SQLException into a ReviewFeedbackManagementException that keeps it as
 * the cause. Create runs its insert directly so it can read back the generated id. Update and
 * delete share execute, which binds values in order and returns the row count. Get and
 * getForProject share select, which appends a condition to the fixed column list and maps each
 * row. The passed feedback is changed in place only after its statement succeeds.
 */
package com.galvonor.management.reviewfeedback;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/**
 * <p>
 * This class implements {@link ReviewFeedbackManager} over plain JDBC, on the <code>review_feedback</code> table
 * of <code>review_feedback.sql</code>. Every call takes a connection from the data source and closes it.
 * </p>
 *
 */
public class JDBCReviewFeedbackManager implements ReviewFeedbackManager {
    /**
     * Inserts a feedback.
     */
    private static final String INSERT = "INSERT INTO review_feedback (project_id, comment, create_user, "
        + "modify_user) VALUES (?, ?, ?, ?)";

    /**
     * Updates the feedback with a given id.
     */
    private static final String UPDATE = "UPDATE review_feedback SET project_id = ?, comment = ?, modify_user = ? "
        + "WHERE review_feedback_id = ?";

    /**
     * Deletes the feedback with a given id.
     */
    private static final String DELETE = "DELETE FROM review_feedback WHERE review_feedback_id = ?";

    /**
     * Selects feedbacks; a condition with one parameter follows.
     */
    private static final String SELECT = "SELECT review_feedback_id, project_id, comment, create_user, modify_user "
        + "FROM review_feedback WHERE ";

    /**
     * The data source of the database that holds the feedbacks.
     */
    private final DataSource dataSource;

    /**
     * Creates the manager over the given database.
     *
     * @param dataSource The data source of the database that holds the feedbacks
     */
    public JDBCReviewFeedbackManager(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Creates a new feedback, with the operator as its create and modify user.
     *
     * @param feedback The feedback to create
     * @param operator The operator
     * @return The created feedback, with its generated id
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    public ReviewFeedback create(ReviewFeedback feedback, String operator)
        throws ReviewFeedbackManagementException {
        // RETURN_GENERATED_KEYS asks the driver to hand back the id the database assigns, which
        // the feedback does not carry before this call.
        try (Connection connection = dataSource.getConnection();
            PreparedStatement statement = connection.prepareStatement(INSERT, Statement.RETURN_GENERATED_KEYS)) {
            // Parameters follow the INSERT column order: project id, comment, then the operator
            // twice, as both create and modify user.
            statement.setLong(1, feedback.getProjectId());
            statement.setString(2, feedback.getComment());
            statement.setString(3, operator);
            statement.setString(4, operator);
            statement.executeUpdate();
            // The keys result set holds a row for the inserted row; its first column is taken as
            // the new id and written into the passed feedback.
            try (ResultSet keys = statement.getGeneratedKeys()) {
                keys.next();
                feedback.setId(keys.getLong(1));
            }
        } catch (SQLException e) {
            throw new ReviewFeedbackManagementException("Failed to create the feedback.", e);
        }
        // The user fields are set only after the try block, so a failed insert leaves them as they
        // were.
        feedback.setCreateUser(operator);
        feedback.setModifyUser(operator);
        return feedback;
    }

    /**
     * Updates an existing feedback, with the operator as its modify user.
     *
     * @param feedback The feedback to update
     * @param operator The operator
     * @return The updated feedback
     * @throws ReviewFeedbackManagementException if no feedback has its id, or an error occurred during the
     *             operation.
     */
    public ReviewFeedback update(ReviewFeedback feedback, String operator)
        throws ReviewFeedbackManagementException {
        // Values bind in the order of UPDATE's placeholders: project id, comment, modify user,
        // then the id in the WHERE clause. create_user is not in the statement, so the stored
        // create user never changes. A row count of zero means no row has the id, for example id 5
        // in an empty table.
        if (execute(UPDATE, feedback.getProjectId(), feedback.getComment(), operator, feedback.getId()) == 0) {
            throw new ReviewFeedbackManagementException("No feedback has the id " + feedback.getId() + ".");
        }
        // Reached only when a row was changed, so a failed update leaves the feedback's modify
        // user untouched.
        feedback.setModifyUser(operator);
        return feedback;
    }

    /**
     * Returns a feedback for given feedback id.
     *
     * @param feedbackId The feedback id
     * @return The feedback with given id, or null if none has it
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    public ReviewFeedback get(long feedbackId) throws ReviewFeedbackManagementException {
        // The condition matches on the id, so the result is null for an empty list and otherwise
        // the first row returned.
        List<ReviewFeedback> feedbacks = select("review_feedback_id = ?", feedbackId);
        return feedbacks.isEmpty() ? null : feedbacks.get(0);
    }

    /**
     * Deletes a feedback for given feedback id.
     *
     * @param feedbackId The feedback id
     * @return True if a feedback is deleted, otherwise false
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    public boolean delete(long feedbackId) throws ReviewFeedbackManagementException {
        // The row count becomes the result: 1 gives true, and 0 gives false when the id is unknown
        // or already deleted.
        return execute(DELETE, feedbackId) > 0;
    }

    /**
     * Returns feedbacks for given project id, ordered by id.
     *
     * @param projectId The project id
     * @return The list of feedbacks for the project, empty if it has none
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    public List<ReviewFeedback> getForProject(long projectId) throws ReviewFeedbackManagementException {
        // ORDER BY can follow the condition because SELECT ends in WHERE and the condition text is
        // placed right after it; the one placeholder is still the project id.
        return select("project_id = ? ORDER BY review_feedback_id", projectId);
    }

    /**
     * Runs an update or delete with the given values as its parameters.
     *
     * @param sql The statement to run
     * @param values The values of its parameters, in order
     * @return The number of rows changed
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    private int execute(String sql, Object... values) throws ReviewFeedbackManagementException {
        try (Connection connection = dataSource.getConnection();
            PreparedStatement statement = connection.prepareStatement(sql)) {
            // JDBC parameter indexes start at 1, hence i + 1; setObject leaves the SQL type to the
            // driver, so a boxed Long and a String bind alike.
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            return statement.executeUpdate();
        } catch (SQLException e) {
            throw new ReviewFeedbackManagementException("Failed to change the feedback.", e);
        }
    }

    /**
     * Selects the feedbacks that match the given condition.
     *
     * @param condition The condition, with one parameter
     * @param value The value of the parameter
     * @return The matching feedbacks
     * @throws ReviewFeedbackManagementException if an error occurred during the operation.
     */
    private List<ReviewFeedback> select(String condition, long value) throws ReviewFeedbackManagementException {
        // The condition is joined to SELECT as text and must hold exactly one placeholder, since
        // only index 1 is bound.
        try (Connection connection = dataSource.getConnection();
            PreparedStatement statement = connection.prepareStatement(SELECT + condition)) {
            statement.setLong(1, value);
            List<ReviewFeedback> feedbacks = new ArrayList<ReviewFeedback>();
            // No matching rows leave the list empty, so callers get an empty list, never null.
            try (ResultSet rs = statement.executeQuery()) {
                while (rs.next()) {
                    ReviewFeedback feedback = new ReviewFeedback();
                    // Column indexes 1 to 5 follow the column order in SELECT; changing that list
                    // means changing these reads.
                    feedback.setId(rs.getLong(1));
                    feedback.setProjectId(rs.getLong(2));
                    feedback.setComment(rs.getString(3));
                    feedback.setCreateUser(rs.getString(4));
                    feedback.setModifyUser(rs.getString(5));
                    feedbacks.add(feedback);
                }
            }
            return feedbacks;
        } catch (SQLException e) {
            throw new ReviewFeedbackManagementException("Failed to read the feedbacks.", e);
        }
    }
}
