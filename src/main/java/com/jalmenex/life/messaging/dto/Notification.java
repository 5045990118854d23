/*
 * Mutable, serializable description of one notification: which template and engine to use, which
 * channel and address to send it through, when to send it, and with which placeholder values.
 * Placeholder values come in two shapes, typed FillerEntry values in templateFillers and plain
 * strings in fillers, both keyed by name. Restrictions tie the notification to values per
 * NotificationRestrictionType. They are built up with addNotificationRestrictions, which creates
 * the map and the per-type sets on first use. Apart from that method, every field is a plain
 * property that starts null.
 */
package com.jalmenex.life.messaging.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Notification to be sent at a given time through a channel.
 */
public class Notification implements Serializable {

    private static final long serialVersionUID = 7974815706312964796L;

    private String id;
    private String templateId;
    /**
     * Engine of the template; NotificationTemplateType has only the constant velocity.
     */
    private NotificationTemplateType templateType;
    /**
     * The channel is kept as a string rather than as a NotificationChannel, so any value fits; for
     * the known channels, the enum's getCode gives EMAIL or SMS.
     */
    private String channel;
    private DateTime notificationTime;
    private String recipient;
    private String address;
    private String locale;
    private String institutionId;
    private String appId;
    private String createdBy;
    private String physicianId;
    private String physicianName;
    private Map<String, FillerEntry> templateFillers;
    private Map<String, String> fillers;
    /**
     * Starts null, so callers that read it before any restriction was added get null, not an empty
     * map.
     */
    private Map<NotificationRestrictionType, Set<String>> notificationRestrictions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public NotificationTemplateType getTemplateType() {
        return templateType;
    }

    public void setTemplateType(NotificationTemplateType templateType) {
        this.templateType = templateType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public DateTime getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(DateTime notificationTime) {
        this.notificationTime = notificationTime;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getPhysicianId() {
        return physicianId;
    }

    public void setPhysicianId(String physicianId) {
        this.physicianId = physicianId;
    }

    public String getPhysicianName() {
        return physicianName;
    }

    public void setPhysicianName(String physicianName) {
        this.physicianName = physicianName;
    }

    public Map<String, FillerEntry> getTemplateFillers() {
        return templateFillers;
    }

    public void setTemplateFillers(Map<String, FillerEntry> templateFillers) {
        this.templateFillers = templateFillers;
    }

    public Map<String, String> getFillers() {
        return fillers;
    }

    public void setFillers(Map<String, String> fillers) {
        this.fillers = fillers;
    }

    public Map<NotificationRestrictionType, Set<String>> getNotificationRestrictions() {
        return notificationRestrictions;
    }

    public void setNotificationRestrictions(Map<NotificationRestrictionType, Set<String>> notificationRestrictions) {
        this.notificationRestrictions = notificationRestrictions;
    }

    /**
     * Restricts the notification by the given type to the given value, e.g. to the calendar it
     * belongs to.
     */
    public void addNotificationRestrictions(NotificationRestrictionType type, String value) {
        // Creating the map lazily lets a notification with no restrictions keep a null map; the
        // first call allocates a HashMap.
        if (notificationRestrictions == null) {
            notificationRestrictions = new HashMap<>();
        }
        // For example, adding CALENDAR "a" and then CALENDAR "b" finds no set on the first call
        // and creates one, then adds to that same set on the second call, giving {CALENDAR=[a,
        // b]}. Adding "a" twice keeps a single entry because the values form a HashSet.
        Set<String> values = notificationRestrictions.get(type);
        if (values == null) {
            values = new HashSet<>();
            notificationRestrictions.put(type, values);
        }
        values.add(value);
    }
}
