/*
 * Checks in-memory rules of Audit and AuditDetail. Blank strings, whether spaces, empty or a tab,
 * turn into null, and non-blank strings keep their padding. A null details array becomes an empty
 * one, while a given array is kept as the same instance.
 */
package com.galvonor.management.team.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Tests the rules that {@link Audit} and {@link AuditDetail} hold for a Team Position change.
 */
public class AuditTest {

    /**
     * A blank entity type is stored as null, a non-blank one as given, and null details become an empty array.
     */
    @Test
    public void auditKeepsTypeAndDetails() {
        AuditDetail[] details = {new AuditDetail("salary", "10", "20", false)};
        Audit audit = new Audit(7, 42, Audit.ENTITY_TEAM_POSITION, true, details);
        assertEquals(Audit.ENTITY_TEAM_POSITION, audit.getEntityType());
        assertSame(details, audit.getDetails());

        // The setter keeps the padding, so blank text is replaced but other text is not trimmed.
        audit.setEntityType(" Team Position ");
        assertEquals(" Team Position ", audit.getEntityType());

        Audit blank = new Audit(7, 42, "  ", false, null);
        assertNull(blank.getEntityType());
        assertArrayEquals(new AuditDetail[0], blank.getDetails());
    }

    /**
     * A blank name, old value or new value of a detail becomes null, and other strings stay as given.
     */
    @Test
    public void detailTurnsBlankToNull() {
        // A space, an empty string and a tab all count as blank.
        AuditDetail detail = new AuditDetail(" ", "", "\t", true);
        assertNull(detail.getName());
        assertNull(detail.getOldValue());
        assertNull(detail.getNewValue());

        detail = new AuditDetail(" role ", "a", " b ", true);
        assertEquals(" role ", detail.getName());
        assertEquals("a", detail.getOldValue());
        assertEquals(" b ", detail.getNewValue());
    }
}
