/*
 * Walks a manager through every job on one in-memory H2 database and prints each result. It
 * creates three feedbacks over projects 1 and 2, updates and gets the first, lists project 1 and
 * deletes the first. The tests also use dataSource to give each test its own named database.
 */
package com.galvonor.management.reviewfeedback;

import org.h2.jdbcx.JdbcDataSource;

/**
 * Runs each job of {@link JDBCReviewFeedbackManager} once on an H2 database in memory, printing what comes back.
 */
public class ReviewFeedbackExample {

    /**
     * Constructor of the example class.
     */
    private ReviewFeedbackExample() {
    }

    /**
     * Returns a data source of an H2 database in memory that holds the shipped schema.
     *
     * @param name The name of the database
     * @return The data source
     */
    static JdbcDataSource dataSource(String name) {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while the JVM runs; without it the
        // rows would be lost when the manager closes its connection after a call. INIT loads the
        // table from review_feedback.sql on the classpath.
        dataSource.setURL("jdbc:h2:mem:" + name
            + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:review_feedback.sql'");
        return dataSource;
    }

    /**
     * Creates, updates, gets, lists and deletes a few feedbacks of two projects.
     *
     * @param args The arguments, not used
     * @throws ReviewFeedbackManagementException if an error occurred during an operation.
     */
    public static void main(String[] args) throws ReviewFeedbackManagementException {
        ReviewFeedbackManager manager = new JDBCReviewFeedbackManager(dataSource("example"));
        ReviewFeedback first = null;
        // Each pair is a project id, parsed with Long.parseLong below, and a comment; two of the
        // rows belong to project 1.
        String[][] feedbacks = {{"1", "Clear scorecard"}, {"1", "Late appeals"}, {"2", "Good reviews"}};
        for (String[] values : feedbacks) {
            ReviewFeedback feedback = new ReviewFeedback();
            feedback.setProjectId(Long.parseLong(values[0]));
            feedback.setComment(values[1]);
            feedback = manager.create(feedback, "alice");
            // Keeps only the first created feedback, which is later updated and deleted.
            first = (first == null) ? feedback : first;
            print("created", feedback);
        }
        first.setComment("Clear scorecard, fair scores");
        print("updated", manager.update(first, "bob"));
        print("got", manager.get(first.getId()));
        for (ReviewFeedback feedback : manager.getForProject(1)) {
            print("project 1 has", feedback);
        }
        System.out.println("deleted " + first.getId() + ": " + manager.delete(first.getId()));
        // Project 1 had two feedbacks, so after the first is deleted this prints 1.
        System.out.println("project 1 now has " + manager.getForProject(1).size() + " feedback(s)");
    }

    /**
     * Prints a feedback with all its fields.
     *
     * @param what What was done to the feedback
     * @param feedback The feedback
     */
    private static void print(String what, ReviewFeedback feedback) {
        System.out.println(what + ": id=" + feedback.getId() + " project=" + feedback.getProjectId() + " comment=\""
            + feedback.getComment() + "\" created by " + feedback.getCreateUser() + ", modified by "
            + feedback.getModifyUser());
    }
}
