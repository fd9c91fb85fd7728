package com.galvonor.management.reviewfeedback;

/**
 * Base class for entities identified by a long id.
 */
public abstract class IdentifiableEntity {

    /**
     * uniquely identifies this entity.
     */
    private long id;

    /**
     * Constructor of the entity class.
     */
    protected IdentifiableEntity() {
    }

    /**
     * Returns the id of this identifiable entity.
     * @return the id of this identifiable entity
     */
    public long getId() {
        // Returns 0 until setId is called, since the field has no other initializer.
        return id;
    }

    /**
     * Sets the id of this identifiable entity.
     * @param id the id to set
     */
    public void setId(long id) {
        // Any long is stored unchecked, including zero and negatives.
        this.id = id;
    }
}
