/*
 * Stand-in for the vendor UI framework's recurrence value (vendor library, can't be had): the
 * parts of an RRULE and how the series ends (5: on a date).
 */
package com.belrazo.binder.ui.vo;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepeatEntity {
    private final Map<String, String> parts;
    private Date endDate;
    private int endType;

    public RepeatEntity(Map<String, String> parts) {
        this.parts = new LinkedHashMap<>(parts);
    }

    public Map<String, String> getParts() { return parts; }

    public Date getEndDate() { return endDate; }

    public void setEndDate(Date endDate) { this.endDate = endDate; }

    public int getEndType() { return endType; }

    public void setEndType(int endType) { this.endType = endType; }
}
