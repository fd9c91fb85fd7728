package com.galvonor.management.team.db;

/**
 * Represents a single entry of change to the audit record of an entity. An array of these entries can be passed to the
 * audited entity via an <code>Audit</code> object. Each <code>AuditDetail</code> entry represents the field-based
 * changes of the audited entity.
 * <p>
 * <strong>Thread Safety:</strong> The class is mutable and not thread safe.
 * </p>
 */
class AuditDetail {
    /**
     * The name of the field which was updated.
     */
    private String name;

    /**
     * The old value of the field.
     */
    private String oldValue;

    /**
     * The new value of the field.
     */
    private String newValue;

    /**
     * Flag indicating if the field is a custom field or not.
     */
    private boolean custom = false;

    /** Create an audit detail with default properties. */
    public AuditDetail() {
    }

    /**
     * Create an audit detail with the following parameters.
     *
     * @param name
     *            the name of the modified field
     * @param oldValue
     *            the old value of the field
     * @param newValue
     *            the new value of the field
     * @param custom
     *            a flag indicating if the field is a custom field or not
     */
    public AuditDetail(final String name, final String oldValue, final String newValue, final boolean custom) {
        // Goes through the setters so blank strings passed here become null, just as they would
        // through the setters.
        setName(name);
        setOldValue(oldValue);
        setNewValue(newValue);
        setCustom(custom);
    }

    /**
     * Get the name of the field that was modified.
     *
     * @return the field name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name of the field that was modified.
     *
     * @param name
     *            the name of the modified field
     */
    public void setName(final String name) {
        // A blank name becomes null, so callers must treat a null name as possible.
        this.name = convertEmptyToNull(name);
    }

    /**
     * Get the old value of the field. This value should be expressed as a displayable String.
     *
     * @return the old value of the field
     */
    public String getOldValue() {
        return oldValue;
    }

    /**
     * Set the old value of the field. Empty values are assumed to be null.
     *
     * @param oldValue
     *            the old value of the field
     */
    public void setOldValue(final String oldValue) {
        // After this, a cleared field and a field with no old value both read as null and can't be
        // told apart.
        this.oldValue = convertEmptyToNull(oldValue);
    }

    /**
     * Get the new value of the field. This value should be expressed as a displayable String.
     *
     * @return the new value of the field
     */
    public String getNewValue() {
        return newValue;
    }

    /**
     * Set the new value of the field. Empty values are assumed to be null.
     *
     * @param newValue
     *            the new value of the field
     */
    public void setNewValue(final String newValue) {
        // Follows the same rule as the old value, so a change from "x" to "" is recorded with a
        // null new value.
        this.newValue = convertEmptyToNull(newValue);
    }

    /**
     * Get the flag indicating if the field is a custom field or not.
     *
     * @return true if the field is a custom field
     */
    public boolean getCustom() {
        return custom;
    }

    /**
     * Set the flag indicating if the field is a custom field or not.
     *
     * @param custom
     *            the custom field flag
     */
    public void setCustom(final boolean custom) {
        this.custom = custom;
    }

    /**
     * Convert empty strings values to null.
     * @param str the string to be converted
     * @return the converted string
     */
    private static String convertEmptyToNull(final String str) {
        // Only empty or whitespace-only strings become null. Other strings come back unchanged and
        // untrimmed, so " a " stays " a ". Null input returns null.
        if ((str != null) && (str.trim().length() == 0)) {
            return null;
        }
        return str;
    }

}
