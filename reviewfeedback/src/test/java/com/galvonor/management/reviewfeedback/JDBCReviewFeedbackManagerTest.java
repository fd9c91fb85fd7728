/*
 * Each test builds a manager over its own in-memory H2 database loaded with the schema, so rows
 * from one test never reach another. It then checks one manager job through its return values and
 * through a read back from the database. The create helper fixes the operator as alice, which the
 * update tests tell apart from bob.
 */
package com.galvonor.management.reviewfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

/**
 * Tests {@link JDBCReviewFeedbackManager} on an H2 database in memory that holds the shipped schema.
 */
public class JDBCReviewFeedbackManagerTest {

    /**
     * The name of the running test, which names its own database.
     */
    @Rule
    public final TestName name = new TestName();

    /**
     * The manager under test.
     */
    private ReviewFeedbackManager manager;

    /**
     * Creates the manager over a new database.
     */
    @Before
    public void setUp() {
        // The database name is the test method name, so every test starts on a fresh, empty table.
        manager = new JDBCReviewFeedbackManager(ReviewFeedbackExample.dataSource(name.getMethodName()));
    }

    /**
     * Creates a feedback of the given project with the given comment.
     *
     * @param projectId The project id
     * @param comment The comment
     * @return The created feedback
     * @throws ReviewFeedbackManagementException if the manager fails
     */
    private ReviewFeedback create(long projectId, String comment) throws ReviewFeedbackManagementException {
        ReviewFeedback feedback = new ReviewFeedback();
        feedback.setProjectId(projectId);
        feedback.setComment(comment);
        return manager.create(feedback, "alice");
    }

    /**
     * Create stores the feedback with a new id and the operator as create and modify user; get reads it back.
     */
    @Test
    public void createAndGet() throws Exception {
        ReviewFeedback first = create(1, "Clear");
        ReviewFeedback second = create(1, "Late");
        // The two generated ids must differ, showing that each insert gets its own key.
        assertTrue(second.getId() != first.getId());

        ReviewFeedback stored = manager.get(second.getId());
        assertEquals(second.getId(), stored.getId());
        assertEquals(1, stored.getProjectId());
        assertEquals("Late", stored.getComment());
        assertEquals("alice", stored.getCreateUser());
        assertEquals("alice", stored.getModifyUser());
        // No row was created with this id, so get returns null rather than throwing.
        assertNull(manager.get(second.getId() + 1));
    }

    /**
     * Update writes the project, comment and modify user, and keeps the create user.
     */
    @Test
    public void update() throws Exception {
        ReviewFeedback feedback = create(1, "Clear");
        feedback.setProjectId(2);
        feedback.setComment("Fair");
        // The returned object is the passed one, with bob now as its modify user.
        assertEquals("bob", manager.update(feedback, "bob").getModifyUser());

        ReviewFeedback stored = manager.get(feedback.getId());
        assertEquals(2, stored.getProjectId());
        assertEquals("Fair", stored.getComment());
        // Still alice, because the UPDATE statement does not set create_user.
        assertEquals("alice", stored.getCreateUser());
        assertEquals("bob", stored.getModifyUser());
    }

    /**
     * Delete removes the feedback once and then finds nothing.
     */
    @Test
    public void delete() throws Exception {
        ReviewFeedback feedback = create(1, "Clear");
        assertTrue(manager.delete(feedback.getId()));
        assertNull(manager.get(feedback.getId()));
        // The second delete finds no row, so the row count is 0 and the result is false.
        assertFalse(manager.delete(feedback.getId()));
    }

    /**
     * A project's feedbacks come ordered by id, without other projects' ones.
     */
    @Test
    public void getForProject() throws Exception {
        ReviewFeedback first = create(1, "Clear");
        // A feedback of another project lies between the two, so the list must skip it while
        // keeping id order.
        create(2, "Other");
        ReviewFeedback third = create(1, "Late");

        List<ReviewFeedback> feedbacks = manager.getForProject(1);
        assertEquals(2, feedbacks.size());
        assertEquals(first.getId(), feedbacks.get(0).getId());
        assertEquals(third.getId(), feedbacks.get(1).getId());
        // A project with no feedback gives an empty list, not null.
        assertTrue(manager.getForProject(3).isEmpty());
    }

    /**
     * An update of an unknown id throws and adds nothing.
     */
    @Test
    public void updateUnknownIdThrows() throws Exception {
        ReviewFeedback feedback = new ReviewFeedback();
        // Id 5 is unused in this fresh database, so the update changes no row.
        feedback.setId(5);
        feedback.setProjectId(1);
        try {
            manager.update(feedback, "bob");
            fail("update of an unknown id must throw");
        } catch (ReviewFeedbackManagementException e) {
            // The exception comes before setModifyUser, so the feedback keeps its null modify
            // user.
            assertNull(feedback.getModifyUser());
        }
        // UPDATE never inserts, so the failed call leaves project 1 with no feedback.
        assertTrue(manager.getForProject(1).isEmpty());
    }

    /**
     * A database fault, here a database without the table, comes out as the manager's exception.
     */
    @Test
    public void databaseFaultIsWrapped() throws Exception {
        JdbcDataSource empty = new JdbcDataSource();
        // This URL has no INIT script, so the table is missing and preparing the select throws an
        // SQLException, which the manager wraps.
        empty.setURL("jdbc:h2:mem:empty");
        manager = new JDBCReviewFeedbackManager(empty);
        try {
            manager.getForProject(1);
            fail("a database without the table must fail");
        } catch (ReviewFeedbackManagementException e) {
            assertTrue(e.getCause() instanceof SQLException);
        }
    }
}
