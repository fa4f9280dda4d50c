/*
 * Stand-in for the vendor UI framework's meet form value (vendor library, can't be had): what the
 * meet editor collected.
 */
package com.belrazo.binder.ui.vo;

import java.util.Date;

public class MeetInfo {
    private String topic;
    private String agenda;
    private Date startDate;
    private Date endDate;
    private String timeZone;
    private String rRule;
    private String exDates;
    private boolean autoRecordingEnabled;
    private boolean addToCalendarEnabled;

    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getAgenda() { return agenda; }
    public void setAgenda(String agenda) { this.agenda = agenda; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public String getRRule() { return rRule; }
    public void setRRule(String rRule) { this.rRule = rRule; }
    public String getExDates() { return exDates; }
    public void setExDates(String exDates) { this.exDates = exDates; }
    public boolean isAutoRecordingEnabled() { return autoRecordingEnabled; }
    public void setAutoRecordingEnabled(boolean on) { this.autoRecordingEnabled = on; }
    public boolean isAddToCalendarEnabled() { return addToCalendarEnabled; }
    public void setAddToCalendarEnabled(boolean on) { this.addToCalendarEnabled = on; }
}
