package com.galvonor.management.team.db;

/**
 * Represents an audit record for an audited entity. This class is composed of <code>AuditDetail</code>
 * entries which can be referenced to represent a change entry within the audit record.
 * <p>
 * <strong>Thread Safety:</strong> The class is mutable and not thread safe.
 * </p>
 */
class Audit {
    /** The <strong>Team Header</strong> entity type. */
    public static final String ENTITY_TEAM_HEADER = "Team Header";

    /** The <strong>Team Position</strong> entity type. */
    public static final String ENTITY_TEAM_POSITION = "Team Position";

    /**
     * The ID of the user under which the modification was performed to the associated entity.
     */
    private long userId = -1;

    /**
     * The ID of the entity that was changed.
     */
    private long entityId = -1;

    /**
     * The type of entity corresponding to the entity ID.
     */
    private String entityType;

    /**
     * Flag representing if the record is considered active or inactive (deleted).
     */
    private boolean active = true;

    /**
     * The details of the audit record representing the field level changes.
     */
    private AuditDetail[] details;

    /** Create an audit object with default properties. */
    public Audit() {
        // Starts with an empty array so getDetails never returns null. The IDs stay at -1 and
        // entityType stays null until they are set.
        details = new AuditDetail[0];
    }

    /**
     * Create an audit object with the following parameters.
     *
     * @param userId
     *            the ID of the user changing the resource
     * @param entityId
     *            the ID of the changed entry
     * @param entityType
     *            the type of object changed
     * @param active
     *            a flag indicating if the record is active or inactive
     * @param details
     *            the audit modification details
     */
    public Audit(final long userId, final long entityId, final String entityType, final boolean active,
            final AuditDetail[] details) {
        // Goes through the setters so the constructor normalizes values the same way: a blank
        // entityType becomes null and null details become an empty array.
        setUserId(userId);
        setEntityId(entityId);
        setEntityType(entityType);
        setActive(active);
        setDetails(details);
    }

    /**
     * Get the user ID who modified the associated entity.
     *
     * @return the user ID
     */
    public long getUserId() {
        return userId;
    }

    /**
     * Set the user ID who modified the associated entity.
     *
     * @param userId
     *            the different userId
     */
    public void setUserId(final long userId) {
        this.userId = userId;
    }

    /**
     * Get the ID of the entity which was modified.
     *
     * @return the ID of the modified entity
     */
    public long getEntityId() {
        return entityId;
    }

    /**
     * Set the ID of the entity which changed.
     *
     * @param entityId
     *            the different id of the modified entity
     */
    public void setEntityId(final long entityId) {
        this.entityId = entityId;
    }

    /**
     * Get the type of the entity that the audit record is associated with.
     *
     * @return the type of the entity that the audit record is associated with
     */
    public String getEntityType() {
        return entityType;
    }

    /**
     * Set type of the entity that the audit record is associated with. Null or empty values are stored as null.
     *
     * @param entityType
     *            the different entityType which changed
     */
    public void setEntityType(final String entityType) {
        // The trim is only used for the test. A non-blank value is stored untrimmed, so " Team
        // Header " keeps its spaces, while "   " becomes null.
        if ((entityType != null) && (entityType.trim().length() > 0)) {
            this.entityType = entityType;
        } else {
            this.entityType = null;
        }
    }

    /**
     * Get the flag indicating if the audit record is active or not.
     *
     * @return true if the audit record is considered active
     */
    public boolean getActive() {
        return active;
    }

    /**
     * Set the flag indicating if the audit record is active or not.
     *
     * @param active
     *            whether it is active
     */
    public void setActive(final boolean active) {
        this.active = active;
    }

    /**
     * Get the audit modification details.
     *
     * @return the audit details
     */
    public AuditDetail[] getDetails() {
        // Returns the stored array itself, not a copy, so changes to its elements change this
        // record.
        return details;
    }

    /**
     * Set the audit details. If the value is null then an empty array is set.
     *
     * @param details
     *            the different details have set
     */
    public void setDetails(final AuditDetail[] details) {
        // Keeps the caller's array reference, so later changes by the caller show up here.
        // Elements are not checked, so null entries are kept.
        this.details = (details != null) ? details : new AuditDetail[0];
    }
}
